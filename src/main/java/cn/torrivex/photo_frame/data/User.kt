package cn.torrivex.photo_frame.data

import com.google.gson.annotations.SerializedName

/**
 * 用户基础信息结构
 */
data class User(
    @SerializedName("user_id") var userId: Int,
    @SerializedName("phone") var phone: String,
    @SerializedName("user_name") var userName: String,
    @SerializedName("avatar") var avatar: String,
    @SerializedName("token") var token: String,
    @SerializedName("is_vip_valid") var isVipValid: Boolean,
    @SerializedName("is_infinite") var isInfinite: Boolean,
    @SerializedName("vip_valid_until") var vipValidUntil: String
)
