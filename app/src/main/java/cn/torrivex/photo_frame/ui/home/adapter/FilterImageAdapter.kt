/*
 * Binds each FilterImage to a cell that shows its ready-made bitmap and its title. A select mark
 * appears only when isCheck is 1.
 */
package cn.torrivex.photo_frame.ui.home.adapter

import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.data.FilterImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * description: 滤镜适配器
 */

class FilterImageAdapter :
    BaseQuickAdapter<FilterImage, BaseViewHolder>(R.layout.item_image_filter), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: FilterImage) {
        holder.setImageBitmap(R.id.iv_image_filter, item.bitmap)
        holder.setText(R.id.tv_title,item.title)
        // This runs on every bind, so the mark is hidden again when a recycled holder shows an
        // unchecked item.
        holder.setVisible(R.id.iv_select,item.isCheck == 1)
    }
}
