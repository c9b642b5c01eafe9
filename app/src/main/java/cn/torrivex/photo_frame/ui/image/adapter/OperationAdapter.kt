package cn.torrivex.photo_frame.ui.image.adapter

import android.graphics.Color
import android.widget.ImageView
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.data.SceneImage
import cn.torrivex.photo_frame.util.getColoredDrawableWithColor
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Operation list with two highlight rules. In edit mode the item whose id equals currId is black.
 * Otherwise items with isCheck == 1 are black. All the rest are grey.
 */
class OperationAdapter :
    BaseQuickAdapter<SceneImage, BaseViewHolder>(R.layout.item_operation),
    LoadMoreModule {
    var currId = 0
    var isEdit = false
    override fun convert(holder: BaseViewHolder, item: SceneImage) {
        val img = holder.getView<ImageView>(R.id.iv_operation)
        Glide.with(img)
            .load(item.image)
            .into(img)
        holder.setText(R.id.tv_operation, item.title)


        if (isEdit) {
            holder.setTextColor(
                R.id.tv_operation, if (currId == item.id) Color.parseColor("#000000") else Color.parseColor(
                    "#9D9D9D"
                )
            )
        } else {
            holder.setTextColor(
                R.id.tv_operation, if (item.isCheck == 1) Color.parseColor("#000000") else Color.parseColor(
                    "#9D9D9D"
                )
            )
        }

        // Only in edit mode is the Glide image replaced by a drawable built from item.image and
        // tinted black for the current item or grey for the others; the Glide load is cancelled
        // first, so a load that finishes later does not replace the tint.
        if (isEdit) {
            Glide.with(img).clear(img)
            holder.setImageDrawable(
                R.id.iv_operation, context.resources.getColoredDrawableWithColor(
                    item.image,
                    if (currId == item.id) {
                        Color.parseColor("#000000")
                    } else {
                        Color.parseColor("#9D9D9D")
                    }
                )
            )
        }
    }

    fun updateCurrentImage(newId: Int) {
        if (newId != currId) {
            // This lookup runs before currId is overwritten. Afterwards it would find the new row.
            val oldPosition = data.indexOfFirst { it.id == currId }
            currId = newId
            notifyItemChanged(oldPosition)
            val newPosition = data.indexOfFirst { it.id == newId }
            notifyItemChanged(newPosition)
        }
    }
}
