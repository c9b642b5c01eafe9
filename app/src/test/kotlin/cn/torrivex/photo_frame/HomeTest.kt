/*
 * Robolectric tests of the home screen: banner items and entry buttons that open photo screens
 * with the right arguments, the media permission path when refused, the rating dialog driven by
 * the ratingCount and ratingDate preferences, and leaving with two back presses. The observers
 * count is compared before and after navigation to check that screens leave no registrations
 * behind. Each test starts from a reset backend and no user.
 */
package cn.torrivex.photo_frame

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.torrivex.photo_frame.stubs.BackendStandIn
import cn.torrivex.photo_frame.widget.CommonDialog
import cn.torrivex.photo_frame.widget.RatingDialog
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun backend() {
        BackendStandIn.start().reset()
        forgetUser()
    }

    /**
     * The most recently created dialog Robolectric recorded, whether or not it is still showing.
     */
    private fun lastDialog() = ShadowDialog.getLatestDialog()

    private fun title(dialog: android.app.Dialog) = dialog.findViewById<TextView>(R.id.tv_title).text.toString()

    @Test
    fun entriesOpenTheirScreensOnceMediaIsGranted() {
        val activity = startAtHome()
        grantMedia()
        val start = activity.observers()
        val banner = activity.findViewById<Banner<*, *>>(R.id.banner)
        // Each banner entry opens the photo screen with a frameIndex and sceneIndex; the first
        // gives frame 6 and scene 0.
        val expected = listOf(6 to 0, 4 to 2, 12 to 1, 22 to 9, 22 to 7, 16 to 10, 9 to 3)
        expected.forEachIndexed { position, (frame, scene) ->
            banner.setCurrentItem(position + 1, false)
            (banner.viewPager2.getChildAt(0) as RecyclerView).clickItem(position + 1)
            idleUntil { activity.nav().currentDestination?.id == R.id.imageFragment }
            val dialog = lastDialog() as CommonDialog
            assertEquals("相册权限说明", title(dialog))
            // The album permission explanation dialog exists but is not showing, because media
            // access was already granted.
            assertFalse(dialog.isShowing)
            val args = activity.nav().currentBackStackEntry!!.arguments!!
            assertEquals(frame to scene, args.getInt("frameIndex") to args.getInt("sceneIndex"))
            activity.onBackPressed()
            idleUntil { activity.nav().currentDestination?.id == R.id.homeFragment }
        }
        assertEquals(start, activity.observers()) // the photo screens left nothing behind
        activity.clickTo(R.id.btn_add, R.id.imageFragment)
        // The plain add button passes no frameIndex.
        assertNull(activity.nav().currentBackStackEntry!!.arguments?.get("frameIndex"))
        activity.onBackPressed()
        activity.clickTo(R.id.linear_batch, R.id.batchImageFragment)
        activity.onBackPressed()
        activity.waitFor(R.id.homeFragment)
        assertEquals(start, activity.observers())
        activity.oneClickLogin() // login goes to a new home screen; the old one leaves nothing behind
        assertEquals(start, activity.observers())
        activity.clickTo(R.id.linear_mine, R.id.mineFragment)
        activity.onBackPressed()
    }

    @Test
    fun refusedMediaOffersTheAppSettings() {
        val activity = startAtHome()
        activity.findViewById<View>(R.id.btn_add).performClick()
        assertTrue(lastDialog().isShowing)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO), request.requestedPermissions.toList())
        // Answering the recorded request with both permissions denied drives the refusal path.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(2) { PackageManager.PERMISSION_DENIED })
        // After refusal the reminder dialog shows, and its agree button opens this package's app
        // details settings.
        idleUntil { lastDialog().let { it.isShowing && title(it) == "温馨提示" } }
        lastDialog().findViewById<View>(R.id.btn_agree).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:cn.torrivex.photo_frame", settings.dataString)
        // The app stays on home after sending the user to settings.
        assertEquals(R.id.homeFragment, activity.nav().currentDestination?.id)
    }

    @Test
    fun ratingDialogShowsOnceAMonthWhenTheCountIsThree() {
        // A count of 2 is below the threshold, so no rating dialog shows.
        prefs().edit().putInt("ratingCount", 2).commit()
        startAtHome()
        assertFalse(lastDialog() is RatingDialog)
        // The first seven characters of an ISO date are its year and month, the form ratingDate is
        // stored in.
        val lastMonth = LocalDate.now().minusMonths(1).toString().take(7)
        prefs().edit().putInt("ratingCount", 3).putString("ratingDate", lastMonth).commit()
        startAtHome()
        // Showing the dialog writes the current month to ratingDate.
        assertEquals(LocalDate.now().toString().take(7), prefs().getString("ratingDate", ""))
        lastDialog().findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(lastDialog().isShowing)
        prefs().edit().putString("ratingDate", lastMonth).commit()
        val activity = startAtHome()
        // Showing the dialog starts no activity by itself.
        assertNull(shadowOf(activity).nextStartedActivity)
        val dialog = lastDialog() as RatingDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_agree).performClick()
        assertFalse(dialog.isShowing)
        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        // Agree opens a market view intent for this package.
        assertEquals("market://details?id=cn.torrivex.photo_frame&th_name=need_comment", market.dataString)
        startAtHome()
        // The last start, with ratingDate already the current month, adds no third dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().count { it is RatingDialog })
    }

    @Test
    fun backTwiceWithinTwoSecondsLeavesFromHomeOnly() {
        val activity = startAtHome()
        activity.clickTo(R.id.linear_mine, R.id.mineFragment)
        activity.onBackPressed()
        idleUntil { activity.nav().currentDestination?.id == R.id.homeFragment }
        // Back from the mine screen returns home with no toast.
        assertNull(toast())
        activity.onBackPressed()
        assertEquals("再按一次退出", toast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        // On home, the first back press shows a toast and the second finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
