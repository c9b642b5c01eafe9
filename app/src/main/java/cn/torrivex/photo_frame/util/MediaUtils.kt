package cn.torrivex.photo_frame.util

import android.text.TextUtils

object MediaUtils {

    /**
     * @return 检测uri是否是 content:// 形式的uri
     */
    fun isContent(url :String) :Boolean{
        // Empty input yields false, and the scheme match is case-sensitive.
        return if(TextUtils.isEmpty(url)) false else url.startsWith("content://")
    }

}
