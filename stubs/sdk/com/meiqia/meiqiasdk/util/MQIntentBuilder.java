// Stand-in for the support-chat SDK, which the registry does not serve. There is no chat screen
// here, so the intent brings the app's own launcher activity back to the front.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

public class MQIntentBuilder {
    private final Context context;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public Intent build() {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }
}
