/*
 * Tests of the first-run privacy consent. firstStart launches MainActivity with the agree
 * preference not yet set and waits for PrivacyDialog to show over the splash screen. Agreeing
 * stores agree as true and leads to home with its banner. Disagreeing finishes the activity and
 * stores false: the read's default is true, so only a value the app actually wrote can make it
 * false. startAtHome presets the flag, so a later start shows no dialog.
 */
package cn.torrivex.photo_frame

import android.view.View
import cn.torrivex.photo_frame.stubs.BackendStandIn
import cn.torrivex.photo_frame.ui.MainActivity
import cn.torrivex.photo_frame.widget.PrivacyDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun backend() {
        BackendStandIn.start().reset()
    }

    private fun firstStart(): Pair<MainActivity, PrivacyDialog> {
        // Unlike startAtHome, this leaves the agree preference unset, so the consent dialog must
        // appear.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { ShadowDialog.getLatestDialog() is PrivacyDialog }
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        assertTrue(dialog.isShowing)
        return activity to dialog
    }

    @Test
    fun firstStartAsksConsentThenShowsHome() {
        val (activity, dialog) = firstStart()
        assertTrue(activity.nav().currentDestination?.id == R.id.splashFragment)
        dialog.findViewById<View>(R.id.btn_agree).performClick()
        idleUntil { activity.nav().currentDestination?.id == R.id.homeFragment }
        assertFalse(dialog.isShowing)
        assertTrue(prefs().getBoolean("agree", false))
        assertTrue(activity.findViewById<View>(R.id.banner).isShown)
    }

    @Test
    fun disagreeLeavesTheApp() {
        val (activity, dialog) = firstStart()
        dialog.findViewById<View>(R.id.btn_disagree).performClick()
        idleUntil { activity.isFinishing }
        assertFalse(prefs().getBoolean("agree", true))
    }

    @Test
    fun secondStartSkipsConsent() {
        startAtHome()
        assertFalse(ShadowDialog.getLatestDialog() is PrivacyDialog)
    }
}
