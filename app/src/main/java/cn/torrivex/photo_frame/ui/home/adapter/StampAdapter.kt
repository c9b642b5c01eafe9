/*
 * Adapter for the stamp template strip; each row shows the item's image resource. LoadMoreModule
 * lets ListObserver mark paging as complete or ended.
 */
package cn.torrivex.photo_frame.ui.home.adapter

import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.data.SceneImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * description: 印章模板适配器，选中的模板不透明，其余半透明
 */
class StampAdapter : BaseQuickAdapter<SceneImage, BaseViewHolder>(R.layout.item_stamp_demo),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SceneImage) {
        holder.setImageResource(R.id.iv_stamp_demo, item.image)
        // Selection is the item's isCheck flag, which the fragment's selectItem sets to 1 for one
        // position and 0 for all the others.
        holder.getView<android.view.View>(R.id.iv_stamp_demo).alpha = if (item.isCheck == 1) 1f else 0.4f
    }
}
