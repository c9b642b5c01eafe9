package cn.torrivex.photo_frame.data.response

import com.google.gson.annotations.SerializedName

/**
 * @Description: 应用更新响应
 */
data class UpdateResponse(
    @SerializedName("Code")
    val Code: Int,
    @SerializedName("Msg")
    val Msg: String,
    @SerializedName("UpdateStatus")
    val UpdateStatus: Int
)
