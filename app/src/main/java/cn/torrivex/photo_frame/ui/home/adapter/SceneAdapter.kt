/*
 * Binds each SceneImage to a cell with its image, its title and two independent marks. One mark
 * shows selection and one shows VIP status.
 */
package cn.torrivex.photo_frame.ui.home.adapter

import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.data.SceneImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * description: 场景适配器
 */

class SceneAdapter : BaseQuickAdapter<SceneImage, BaseViewHolder>(R.layout.item_scene),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SceneImage) {
        // item.image is passed as a drawable resource id, not as a bitmap.
        holder.setImageResource(R.id.iv_image, item.image)
        holder.setText(R.id.tv_title,item.title)
        holder.setVisible(R.id.iv_select,item.isCheck == 1)
        // The VIP tag depends only on vip being 1, so one row can show both marks.
        holder.setVisible(R.id.iv_vip_tag,item.vip == 1)
    }
}
