/*
 * Lists LocalMedia picks as thumbnails, which Glide loads from a Uri or a plain path depending on
 * MediaUtils.isContent.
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

class SelectImageAdapter :
    BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_image_select_list),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        val img = holder.getView<ImageView>(R.id.iv_select_image)
        Glide.with(img)
            .load(if (MediaUtils.isContent(item.path)) Uri.parse(item.path) else item.path)
            .centerCrop()
            .placeholder(R.drawable.ps_ic_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(img)
    }

    /**
     * Toggles the item in the adapter's own list by LocalMedia equality: a present item is removed
     * and a missing one is appended at the end. notifyDataSetChanged then rebinds every row, since
     * positions shift after a removal.
     */
    fun updateCurrentImage(newLocalMedia: LocalMedia) {
        if (data.contains(newLocalMedia)) {
            data.remove(newLocalMedia)
        } else {
            data.add(newLocalMedia)
        }
        notifyDataSetChanged()
    }
}
