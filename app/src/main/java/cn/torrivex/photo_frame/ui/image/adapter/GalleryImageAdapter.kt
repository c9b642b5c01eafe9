/*
 * Shows LocalMedia thumbnails with a selection badge that works in two modes. With isManage off,
 * only currPath is marked; with it on, every path in selectedKeys is marked. updateCurrentImage
 * edits whichever state the current mode uses and rebinds only the rows it touched.
 */
package cn.torrivex.photo_frame.ui.image.adapter

import android.net.Uri
import android.widget.ImageView
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.util.MediaUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia

class GalleryImageAdapter :
    BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_gallery_image),
    LoadMoreModule {
    var isManage = false
    var currPath = ""
    /**
     * Keyed by path and kept in insertion order. Flipping isManage redraws nothing by itself.
     */
    var selectedKeys = linkedSetOf<String>()

    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        val img = holder.getView<ImageView>(R.id.iv_gallery_image)
        Glide.with(img)
            .load(if (MediaUtils.isContent(item.path)) Uri.parse(item.path) else item.path)
            .centerCrop()
            .placeholder(R.drawable.ps_ic_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(img)
        holder.setVisible(
            R.id.iv_gallery_image_select,
            if (isManage) selectedKeys.contains(item.path) else currPath == item.path
        )
    }

    fun updateCurrentImage(newPath: String) {
        if (isManage) {
            // Passing the same path twice adds it and then removes it, and only that one row is
            // rebound each time.
            if (selectedKeys.contains(newPath)) {
                selectedKeys.remove(newPath)
            } else {
                selectedKeys.add(newPath)
            }
            val newPosition = data.indexOfFirst { it.path == newPath }
            notifyItemChanged(newPosition)
        } else {
            if (newPath != currPath) {
                // The old row is found while currPath still holds the old path. Both rows are then
                // rebound, so only the new one shows the badge.
                val oldPosition = data.indexOfFirst { it.path == currPath }
                currPath = newPath
                notifyItemChanged(oldPosition)
                val newPosition = data.indexOfFirst { it.path == newPath }
                notifyItemChanged(newPosition)
            }
        }
    }
}
