// Stand-in for the ad SDK's entry point; the ad service is not rebuilt here, so init does nothing.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
    }
}
