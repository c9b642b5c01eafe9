/*
 * Binds each AdjustOption to one row of the adjust list. The title fills the text view, and
 * isCheck decides whether the marker view shows and which text colour is used.
 */
package cn.torrivex.photo_frame.ui.home.adapter

import android.graphics.Color
import android.view.View
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.data.AdjustOption
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * description: 调节选项适配器
 */

class AdjustOptionAdapter :
    BaseQuickAdapter<AdjustOption, BaseViewHolder>(R.layout.item_adjust_option), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AdjustOption) {
        holder.setText(R.id.tv_adjust, item.title)
        val view = holder.getView<View>(R.id.view_adjust)
        // Only an isCheck of exactly 1 counts as checked. Every other value takes the else branch.
        if (item.isCheck == 1) {
            view.visibility=View.VISIBLE
            holder.setTextColor(R.id.tv_adjust, Color.parseColor("#000000"))
        } else {
            // Both branches set visibility and colour because reused holders keep the previous
            // item's state. INVISIBLE keeps the marker's space, so the row does not shift when
            // selection changes.
            view.visibility=View.INVISIBLE
            holder.setTextColor(R.id.tv_adjust, Color.parseColor("#BEBEBE"))
        }
    }
}
