// Stand-in for the ad SDK's splash ad: the ad service is not rebuilt here, so it loads no ad and
// answers every load with onNoAdError on the main thread.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

public class ATSplashAd {
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAdError(new AdError("4001", "no ad")));
    }

    /**
     * Draws nothing in the container; the SDK shows the loaded splash there.
     */
    public void show(Activity activity, ViewGroup container) {
    }
}
