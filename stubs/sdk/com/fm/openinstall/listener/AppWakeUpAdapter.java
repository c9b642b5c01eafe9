// Stand-in for the install-attribution SDK, which the registry does not serve: wake-up receiver.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
