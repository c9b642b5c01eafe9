// Stand-in for the ad SDK, which the registry does not serve. There is no ad network here: the
// banner stays empty and every load reports "no ad" to the listener on the main thread.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;

import java.util.Map;

public class ATBannerView extends FrameLayout {
    /** Builds the view for a native ad shown inside the banner. */
    public interface NativeAdCustomRender {
        View getMediationViewFromNativeAd(ATBannerView bannerView, ATNativeAdView atNativeAdView);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public static void entryAdScenario(String placementId, String scenarioId) {}

    /**
     * The placement id is ignored here; in the SDK it selects which ads loadAd requests.
     */
    public void setPlacementId(String placementId) {}

    public void setScenario(String scenarioId) {}

    public void setNativeAdCustomRender(NativeAdCustomRender render) {}

    public void setLocalExtra(Map<String, Object> localExtra) {}

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (listener != null) listener.onBannerFailed(new AdError("no_fill", "没有可展示的广告"));
        });
    }

    public void destroy() {
        listener = null;
        main.removeCallbacksAndMessages(null);
    }
}
