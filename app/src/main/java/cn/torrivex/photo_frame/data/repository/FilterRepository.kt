/*
 * Builds the lists for image filters and adjustments as one-shot flows: each fills a whole list,
 * emits it once, and runs its upstream work on the IO dispatcher.
 */
package cn.torrivex.photo_frame.data.repository

import android.graphics.Bitmap

import cn.torrivex.photo_frame.data.AdjustOption
import cn.torrivex.photo_frame.data.FilterImage
import cn.torrivex.photo_frame.data.db.UserDao

import javax.inject.Inject

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 滤镜仓库类
 */
class FilterRepository @Inject constructor(private val userDao: UserDao) {
    /**
     * 获取滤镜图片列表。
     * @param bitmap 原图原始截图。
     * @param filterList 滤镜列表。
     * @param titleList 滤镜标题列表。
     */
    suspend fun getFilterBitmapList(
        bitmap: Bitmap, filterList: List<GPUImageFilter>, titleList: List<String>
    ) = flow {
        // id doubles as the index into titleList, so titleList needs at least as many entries as
        // filterList.
        var id = 0
        val filterImageList = mutableListOf<FilterImage>()
        filterList.forEach {
            // Each call gets a single filter, so the callback fires once with that filter applied
            // to bitmap; id advances there, giving ids 0, 1 and 2 for three filters.
            GPUImage.getBitmapForMultipleFilters(bitmap, listOf(it)) { item ->
                filterImageList.add(FilterImage(
                    id, item, titleList[id],0
                ))
                id += 1
            }
        }
        emit(filterImageList)
    }.flowOn(Dispatchers.IO) // 切换到子线程

    /**
     * 得到调整操作列表。
     */
    suspend fun getAdjustList() = flow {
        val adjustOptions = mutableListOf<AdjustOption>()
        val titleList = listOf("亮度", "对比度", "饱和度", "锐度", "模糊", "色调")
        titleList.forEachIndexed { index, title ->
            adjustOptions.add(AdjustOption(index, title, 0))
        }
        emit(adjustOptions)
    }.flowOn(Dispatchers.IO) // 切换到子线程
}
