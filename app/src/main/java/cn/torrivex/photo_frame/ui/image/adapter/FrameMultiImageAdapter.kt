/*
 * Shows FrameMultiImage thumbnails and enlarges the one whose id equals currId. updateCurrentImage
 * moves that mark by changing currId and asking the two affected rows to rebind, so the sizes
 * change in the following convert calls.
 */
package cn.torrivex.photo_frame.ui.image.adapter

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.data.FrameMultiImage
import cn.torrivex.photo_frame.util.MediaUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FrameMultiImageAdapter(context: Context) :
    BaseQuickAdapter<FrameMultiImage, BaseViewHolder>(R.layout.item_frame_multi_img_list),
    LoadMoreModule {
    /**
     * Starts at 0, so an item with id 0 is drawn large before any updateCurrentImage call.
     */
    var currId = 0
    var currLocalPath = ""

    override fun convert(holder: BaseViewHolder, item: FrameMultiImage) {
        val image = holder.getView<ImageView>(R.id.iv_frame_multi_img)
        // The !! throws if localPath is null. Paths that MediaUtils.isContent accepts go to Glide
        // as a Uri, and others go as a string.
        Glide.with(image)
            .load(
                if (MediaUtils.isContent(item.localPath!!)) {
                    Uri.parse(item.localPath)
                } else {
                    item.localPath
                }
            )
            .centerCrop()
            .placeholder(R.drawable.ps_ic_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(image)
        if (currId == item.id) {
            setImageSize(image, R.dimen.dp_42)
        } else {
            setImageSize(image, R.dimen.dp_32)
        }
    }

    private fun setImageSize(image: ImageView, size: Int) {
        val params = image.layoutParams
        params.width = context.resources.getDimension(size).toInt()
        params.height = context.resources.getDimension(size).toInt()
        image.layoutParams = params
    }

    fun updateCurrentImage(newId: Int) {
        if (newId != currId) {
            // The old row is found before currId changes, because the search compares with currId.
            // For example, moving from id 3 to id 5 rebinds row 3 at dp_32 and row 5 at dp_42.
            val oldPosition = data.indexOfFirst { it.id == currId }
            currId = newId
            notifyItemChanged(oldPosition)
            val newPosition = data.indexOfFirst { it.id == newId }
            notifyItemChanged(newPosition)
        }
    }
}
