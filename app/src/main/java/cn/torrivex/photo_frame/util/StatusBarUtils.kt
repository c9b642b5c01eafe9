/*
 * Reads the platform status bar height in pixels by looking up its dimension resource by name at
 * runtime.
 */
package cn.torrivex.photo_frame.util

import android.annotation.SuppressLint
import android.content.Context

object StatusBarUtils {
    /**
     * 状态栏高度（像素），系统未提供时为 0
     */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
