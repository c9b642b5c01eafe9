/*
 * Builds the address of the in-app web page for one legal text, tagged with this app's package
 * name.
 */
package cn.torrivex.photo_frame.base

import android.content.Context

object Constant {
    /**
     * 1：隐私政策 2：用户协议 3：会员服务协议
     */
    fun getPrivacyOrAgreeUrlOrServer(context: Context, type: Int): String {
        // Any type other than 1 or 2, including 0 or a negative value, falls through to the member
        // service agreement.
        val page = when (type) {
            1 -> "privacy"
            2 -> "agreement"
            else -> "vip_service"
        }
        return "https://photoframe.example/h5/$page.html?package=${context.packageName}"
    }
}
