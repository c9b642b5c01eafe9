/*
 * Binds each PriceItem into the item_price layout as a selectable price card. Every bind sets
 * colours and backgrounds for both states, so a recycled row never keeps the previous item's look.
 * isSelect == 1 picks the highlighted blue style, and any other value gets the dark grey default.
 */
package cn.torrivex.photo_frame.ui.vip.adapter

import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView

import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.data.PriceItem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @DESC 会员价格项页面
 */
class PriceAdapter : BaseQuickAdapter<PriceItem, BaseViewHolder>(R.layout.item_price), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: PriceItem) {
        holder.setText(R.id.tv_title, item.title)
        // The same isSelect == 1 test drives the colours of the title, price, original price and
        // currency symbol, so they always switch together.
        holder.setTextColor(R.id.tv_title,if (item.isSelect == 1) Color.parseColor("#3D81DC") else Color.parseColor("#333333"))
        holder.setText(R.id.tv_price,item.price.toString())
        holder.setTextColor(R.id.tv_price,if (item.isSelect == 1) Color.parseColor("#3D81DC") else Color.parseColor("#333333"))
        holder.setText(R.id.tv_remarks,item.remarks)
        holder.setText(R.id.tv_original_price,item.originalPrice)
        holder.setTextColor(R.id.tv_original_price,if (item.isSelect == 1) Color.parseColor("#3D81DC") else Color.parseColor("#333333"))
        // The strike-through bit is added to the paint's own flags, such as anti-aliasing.
        holder.getView<TextView>(R.id.tv_original_price).paint.apply { flags = flags or Paint.STRIKE_THRU_TEXT_FLAG } //中间划线
        holder.setTextColor(R.id.tv_price_symbol,if (item.isSelect == 1) Color.parseColor("#3D81DC") else Color.parseColor("#333333"))
        // A selected card pairs shape_price_bg4 with bg3 on the remarks, and an unselected card
        // pairs bg2 with bg1.
        holder.setBackgroundResource(R.id.linear_price,if (item.isSelect == 1) R.drawable.shape_price_bg4 else R.drawable.shape_price_bg2)
        holder.setBackgroundResource(R.id.tv_remarks,if (item.isSelect == 1) R.drawable.shape_price_bg3 else R.drawable.shape_price_bg1)
        // An empty remarks string hides the remarks badge.
        holder.setVisible(R.id.tv_remarks, item.remarks.isNotEmpty())
    }
}
