package cn.torrivex.photo_frame.data

/**
 * imageUrl is typed Int, so it holds a number, not text.
 */
data class BannerImage(
    val imageUrl:Int
)
