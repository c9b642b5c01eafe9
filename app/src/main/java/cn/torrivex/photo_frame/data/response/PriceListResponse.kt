/*
 * Price list response whose prices sit one level down, in the array field of the data object.
 */
package cn.torrivex.photo_frame.data.response

import cn.torrivex.photo_frame.data.PriceItem
import com.google.gson.annotations.SerializedName

/**
 * 会员价格列表响应
 */
data class PriceListResponse(
    @SerializedName("code") override val code: Int,
    @SerializedName("msg") override val msg: String,
    @SerializedName("data") val data: PriceList
) : BaseResponse {
    data class PriceList(@SerializedName("array") val array: List<PriceItem>)
}
