/*
 * Builds the self-rendered native ad view shown inside a banner, choosing one of two layouts, and
 * makes its close button remove the whole banner from its parent.
 */
package cn.torrivex.photo_frame.util

import android.app.Activity
import android.view.View
import cn.torrivex.photo_frame.databinding.LayoutNativeSelfBinding
import cn.torrivex.photo_frame.databinding.LayoutNativeSelfMixBinding
import com.anythink.banner.api.ATBannerView
import com.anythink.nativead.api.ATNativeAdView

object MediationNativeAdUtil {
    /**
     * 自渲染原生广告的视图：isMix 为 true 时用混合布局（layout_native_self_mix），否则用 layout_native_self；
     * 关闭按钮把横幅从父布局中移除
     */
    fun getViewFromNativeAd(activity: Activity, bannerView: ATBannerView, atNativeAdView: ATNativeAdView, isMix: Boolean): View {
        val root: View
        val close: View
        if (isMix) {
            // Inflating with the ad view as parent but without attaching gives proper layout
            // params, while the returned root is not yet attached.
            val binding = LayoutNativeSelfMixBinding.inflate(activity.layoutInflater, atNativeAdView, false)
            root = binding.root
            close = binding.nativeAdClose
        } else {
            val binding = LayoutNativeSelfBinding.inflate(activity.layoutInflater, atNativeAdView, false)
            root = binding.root
            close = binding.nativeAdClose
        }
        close.setOnClickListener { (bannerView.parent as? android.view.ViewGroup)?.removeView(bannerView) }
        return root
    }
}
