package cn.torrivex.photo_frame.data.response

import cn.torrivex.photo_frame.data.User
import com.google.gson.annotations.SerializedName

/**
 * 用户信息响应
 */
data class UserResponse(
    @SerializedName("code") override val code: Int,
    @SerializedName("msg") override val msg: String,
    @SerializedName("data") val data: User
) : BaseResponse
