/*
 * Binds SceneImage entries into crop-option cells: Glide loads each item's image into the cell's
 * picture, and the item's title fills the ratio label.
 */
package cn.torrivex.photo_frame.ui.image.adapter

import android.graphics.Color
import android.widget.ImageView
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.data.SceneImage
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CropOptionAdapter :
    BaseQuickAdapter<SceneImage, BaseViewHolder>(R.layout.item_crop_option),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SceneImage) {
        val img = holder.getView<ImageView>(R.id.iv_crop_option)
        Glide.with(img)
            .load(item.image)
            .into(img)
        holder.setText(R.id.tv_crop_ratio, item.title)
        // The label is black only when isCheck equals exactly 1. Any other value, including 0,
        // gives the lighter grey.
        holder.setTextColor(
            R.id.tv_crop_ratio, if (item.isCheck == 1) Color.parseColor("#000000") else Color.parseColor(
                "#BEBEBE"
            )
        )
    }
}
