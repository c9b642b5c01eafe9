package cn.torrivex.photo_frame

import android.content.Context
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import cn.torrivex.photo_frame.stubs.BackendStandIn
import cn.torrivex.photo_frame.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds; network calls answer on other threads meanwhile. */
fun idleUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(10)
    }
}

fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("photoFrameSp", Context.MODE_PRIVATE)

fun MainActivity.nav(): NavController =
    (supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController

/** Starts the app as a user who already agreed to the privacy terms and waits for the home screen. */
fun startAtHome(): MainActivity {
    BackendStandIn.start()
    prefs().edit().putBoolean("agree", true).commit()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idleUntil { activity.nav().currentDestination?.id == R.id.homeFragment }
    return activity
}
