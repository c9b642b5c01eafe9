/*
 * Hilt-injected ViewModel that asks the filter repository for filtered preview bitmaps and adjust
 * options, and publishes each emitted list through LiveData. The screen calls a method, the
 * repository flow emits, and each emission replaces the whole list, so observers see only the
 * latest result.
 */
package cn.torrivex.photo_frame.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import cn.torrivex.photo_frame.base.vm.BaseVm
import cn.torrivex.photo_frame.data.AdjustOption
import cn.torrivex.photo_frame.data.FilterImage
import cn.torrivex.photo_frame.data.repository.FilterRepository

import javax.inject.Inject

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class FilterViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,private val filterRepository: FilterRepository
) : BaseVm() {

    // 注意：一定要是可变的LiveData 在数据变动的时候发生改变
    private val _filterBitmapList = MutableLiveData<List<FilterImage>>()
    /**
     * Holds filter previews requested with any flag other than 1, kept apart from the main filter
     * list.
     */
    private val _filterAdjustBitmapList = MutableLiveData<List<FilterImage>>()
    private val _adjustList = MutableLiveData<List<AdjustOption>>()

    /**
     * Read-only views, so only this ViewModel can post new lists.
     */
    val filterBitmapList: LiveData<List<FilterImage>> get() = _filterBitmapList

    val filterAdjustBitmapList : LiveData<List<FilterImage>> get() = _filterAdjustBitmapList

    val adjustList : LiveData<List<AdjustOption>> get() = _adjustList

    val paramFilterBitmapPage : Int = 1

    val paramAdjustPage : Int = 1

    /**
     * 滤镜
     */
    fun getFilterBitmapList(bitmap: Bitmap,filterList: List<GPUImageFilter>,titleList: List<String>,flag:Int) {
        loadingLaunch {
            filterRepository.getFilterBitmapList(bitmap,filterList,titleList).collectLatest {
                // A flag of 1 fills filterBitmapList, and 0 or 2 fills filterAdjustBitmapList
                // instead.
                if (flag == 1) {
                    // setValue must run on the main thread, so the collecting coroutine has to run
                    // on it.
                    _filterBitmapList.value = it
                } else {
                    _filterAdjustBitmapList.value = it
                }
            }
        }
    }

    /**
     * 滤镜调节
     */
    fun getAdjustList() {
        loadingLaunch {
            filterRepository.getAdjustList().collectLatest {
                _adjustList.value = it
            }
        }
    }


}
