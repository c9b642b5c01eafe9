/*
 * Holds a user record with a token and VIP status, which Gson fills from snake_case JSON keys
 * through @SerializedName.
 */
package cn.torrivex.photo_frame.data

import com.google.gson.annotations.SerializedName

/**
 * userName, avatar and validUntil are the only nullable fields, so callers must handle their
 * absence.
 */
data class OneClickLoginUser(
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("user_name")
    var userName: String?,
    @SerializedName("avatar")
    var avatar: String?,
    @SerializedName("token")
    var token: String,
    @SerializedName("is_vip_valid")
    var isVipValid: Boolean,
    @SerializedName("valid_until")
    var validUntil: String?,
    @SerializedName("is_infinite")
    var isInfinite: Boolean,
    @SerializedName("is_new_user")
    var isNewUser: Boolean,
) {
}
