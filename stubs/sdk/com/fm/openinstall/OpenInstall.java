// Stand-in for the install-attribution SDK, which the registry does not serve: there is no
// attribution service here, so no wake-up data ever arrives and reports go nowhere.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;

import com.fm.openinstall.listener.AppWakeUpAdapter;

public final class OpenInstall {
    private OpenInstall() {}

    public static void init(Context context) {}

    /** No wake-up data exists, so the adapter is never called. */
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {}

    public static void reportRegister() {}

    public static void reportEffectPoint(String pointId, long pointValue) {}
}
