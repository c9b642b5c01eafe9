package cn.torrivex.photo_frame.data.response

import cn.torrivex.photo_frame.data.OneClickLoginUser
import com.google.gson.annotations.SerializedName

/**
 * 一键登录响应
 */
data class OneClickLoginUserResponse(
    @SerializedName("code") override val code: Int,
    @SerializedName("msg") override val msg: String,
    @SerializedName("data") val data: OneClickLoginUser
) : BaseResponse
