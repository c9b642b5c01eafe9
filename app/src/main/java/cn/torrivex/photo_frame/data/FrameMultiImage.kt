/*
 * Pairs an image id with its local path and an optional crop path.
 */
package cn.torrivex.photo_frame.data

data class FrameMultiImage(
    var id: Int,
    var cropPath: String = "",
    var localPath: String
)
