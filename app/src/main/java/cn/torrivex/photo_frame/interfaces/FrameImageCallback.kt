/*
 * Listener contract that reports an image zoom change as an integer progress value.
 */
package cn.torrivex.photo_frame.interfaces

/**
 * @description 图片缩放回调
 */
interface FrameImageCallback {
    fun onZoom(progress: Int)
}
