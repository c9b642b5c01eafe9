/*
 * Describes one selectable scene picture that Gson maps from JSON by the keys given in
 * SerializedName.
 */
package cn.torrivex.photo_frame.data

import com.google.gson.annotations.SerializedName

data class SceneImage(
    @SerializedName("id") val id: Int,
    @SerializedName("image") var image: Int,   // 图片资源
    @SerializedName("title") val title: String,  // 标题
    @SerializedName("isCheck") var isCheck: Int,  // 是否选中
    @SerializedName("vip") var vip: Int  // 是否是会员
)
