/*
 * Describes one price option that Gson reads from JSON, with each property bound to its key by
 * SerializedName.
 */
package cn.torrivex.photo_frame.data

import com.google.gson.annotations.SerializedName

/**
 * Only duration and isSelect can be reassigned after creation.
 */
data class PriceItem (
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("duration") var duration: String,
    @SerializedName("price") val price: String,
    @SerializedName("original_price") val originalPrice: String,
    @SerializedName("remarks") val remarks: String,
    // 用于标记当前是否选中了本条目
    @SerializedName("is_select") var isSelect: Int = 0
)
