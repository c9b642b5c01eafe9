package cn.torrivex.photo_frame.data.response

import com.google.gson.annotations.SerializedName

/**
 * 通用响应，data 随接口而定（字符串、对象或空）
 */
data class CommonResponse(
    @SerializedName("code") override val code: Int,
    @SerializedName("msg") override val msg: String,
    @SerializedName("data") val data: Any?
) : BaseResponse
