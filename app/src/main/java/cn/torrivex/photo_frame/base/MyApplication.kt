/*
 * Application entry point that keeps a static handle to itself, tracks every live activity so they
 * can all be finished together, and starts the third-party SDKs. Only a pre-initialization of the
 * analytics SDK runs at every launch. The full setup in initSdk runs at startup only when the
 * stored agreement flag is true; otherwise it has to be called once the user agrees.
 */
package cn.torrivex.photo_frame.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.anythink.core.api.ATSDK
import com.fm.openinstall.OpenInstall
import com.umeng.commonsdk.UMConfigure
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MyApplication : Hilt_MyApplication() {

    companion object {
        /**
         * Set in onCreate, so reading it before the application is created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var app: MyApplication
    }

    private val activities = mutableListOf<Activity>()

    override fun onCreate() {
        super.onCreate()
        app = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Activities are added on create and removed on destroy, so the list holds exactly
                // those not yet destroyed.
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        UMConfigure.preInit(this, "photo_frame", "official")
        // 用户同意隐私政策后才初始化各 SDK
        if (getSharedPreferences("photoFrameSp", Context.MODE_PRIVATE).getBoolean("agree", false)) {
            initSdk()
        }
    }

    /**
     * 初始化统计、安装归因与广告 SDK
     */
    fun initSdk() {
        UMConfigure.init(this, "photo_frame", "official", UMConfigure.DEVICE_TYPE_PHONE, "")
        OpenInstall.init(this)
        ATSDK.init(this, "photo_frame", "photo_frame")
    }

    /**
     * 关闭所有打开的 Activity
     */
    fun clearActivities() {
        // Iterates over a copy so that removals made later by the destroy callback never change
        // the list being walked.
        activities.toList().forEach { it.finish() }
    }
}
