package cn.torrivex.photo_frame.data.response

import cn.torrivex.photo_frame.data.Pay
import com.google.gson.annotations.SerializedName

/**
 * 支付宝订单状态响应
 */
data class PayResponse(
    @SerializedName("code") override val code: Int,
    @SerializedName("msg") override val msg: String,
    @SerializedName("data") val data: Pay
) : BaseResponse
