package cn.torrivex.photo_frame.ui.image.adapter

import android.widget.ImageView
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.data.SceneImage
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Shows SceneImage color swatches: Glide loads each item's image, and a separate selection mark is
 * visible only when isCheck equals 1.
 */
class SignColorAdapter :
    BaseQuickAdapter<SceneImage, BaseViewHolder>(R.layout.item_sign_color),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SceneImage) {
        val img = holder.getView<ImageView>(R.id.iv_sign_color)
        Glide.with(img)
            .load(item.image)
            .into(img)
        // The mark follows each item's own isCheck, so several can show at once; this adapter
        // keeps no current-item state.
        holder.setVisible(R.id.iv_sign_color_select, item.isCheck == 1)
    }
}
