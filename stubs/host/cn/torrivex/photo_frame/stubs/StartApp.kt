// The start example: runs the app in its host, Robolectric, against the backend stand-in, and prints
// what the screens show. Run: mvn -B -q clean test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package cn.torrivex.photo_frame.stubs

import android.app.Dialog
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartApp {
    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (!view.isShown) return out
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    private fun show(title: String, activity: MainActivity, dialog: Dialog?) {
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController
        println("== $title: ${nav.currentDestination?.label ?: activity.resources.getResourceEntryName(nav.currentDestination!!.id)}")
        texts(activity.window.decorView).forEach { println("   $it") }
        if (dialog != null && dialog.isShowing) {
            println("   [dialog]")
            texts(dialog.window!!.decorView).forEach { println("   $it") }
        }
    }

    @Test
    fun start() {
        BackendStandIn.start()
        MediaStoreStandIn.install().apply { listOf(Color.BLUE, Color.GREEN, Color.MAGENTA).forEach { addImage(color = it) } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
        val consent = ShadowDialog.getLatestDialog()
        show("first start", activity, consent)
        consent?.findViewById<View>(R.id.btn_agree)?.performClick()
        idle(3000)
        show("after agreeing", activity, ShadowDialog.getLatestDialog()?.takeIf { it !== consent })
    }
}
