package cn.torrivex.photo_frame.data

/**
 * imageRes is a drawable resource id.
 */
data class BannerImage(
    val imageRes:Int
)
