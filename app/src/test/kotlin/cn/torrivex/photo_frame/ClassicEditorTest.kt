/*
 * Robolectric tests of the classic editor, reached from the home screen. They cover choosing
 * frames, backgrounds and scenes, gating of members-only items, the cases with no photo or no
 * login, denial of the media permission, the signature and stamp tools, and observer cleanup.
 * BackendStandIn is reset and the stored user forgotten before each test. Results are read from
 * the screen's fields through field(), and from toasts, dialogs and the current navigation
 * destination. Two local helpers send raw touch events and confirm the editor's CommonDialog.
 */
package cn.torrivex.photo_frame

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.provider.Settings
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.torrivex.photo_frame.stubs.BackendStandIn
import cn.torrivex.photo_frame.ui.MainActivity
import cn.torrivex.photo_frame.widget.CommonDialog
import cn.torrivex.photo_frame.widget.CustomColorSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ClassicEditorTest {
    @Before
    fun backend() {
        BackendStandIn.start().reset()
        forgetUser()
    }

    private fun MainActivity.image(id: Int) = findViewById<ImageView>(id)

    /**
     * Sends one MotionEvent with equal down and event times and no meta state through
     * dispatchTouchEvent, so the view's own touch handling runs.
     */
    private fun touch(v: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    /** Taps agree on the dialog the editor shows; returns its message. */
    private fun agreeToDialog(): String {
        // The dialog appears asynchronously, so it is read only once the latest dialog is a
        // showing CommonDialog.
        idleUntil { (ShadowDialog.getLatestDialog() as? CommonDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_agree).performClick()
        return dialog.findViewById<TextView>(R.id.tv_content).text.toString()
    }

    @Test
    fun pickedPhotoTakesFramesBackgroundsAndScenes() {
        val activity = startAtHome().openClassicEditor()
        val editor = activity.screen()
        // With a photo picked, the select prompt is hidden, the result is the cached photo.png and
        // the watermark is shown by default.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_select).visibility)
        assertTrue(editor.field("resultUri").toString().endsWith("/cache/photo.png"))
        assertTrue(activity.findViewById<View>(R.id.tv_watermark).isShown)
        val list = activity.findViewById<RecyclerView>(R.id.frame_rv)
        list.clickItem(23)
        assertEquals(23, editor.field("frameType"))
        assertNotNull(activity.image(R.id.iv_frame).drawable)
        activity.click(R.id.rb2)
        // rb2 refills the same list with 33 background colors and rb3 with 30 scenes. The counts
        // are awaited because the adapter contents are replaced.
        idleUntil { list.adapter?.itemCount == 33 }
        list.clickItem(3)
        assertEquals(3, editor.field("backgroundColorType"))
        activity.click(R.id.rb3)
        idleUntil { list.adapter?.itemCount == 30 }
        list.clickItem(29)
        assertEquals(29, editor.field("sceneType"))
        // Picking a scene resets the background color to -1, so the two never apply together.
        assertEquals(-1, editor.field("backgroundColorType"))
        assertNotNull(activity.image(R.id.iv_scene).drawable)
    }

    @Test
    fun membersOnlyFrameLeadsToMembershipThenFrameAndSaveWork() {
        // Signed in by SMS but without membership.
        val activity = startAtHome().signInBySms("13800138000").openClassicEditor()
        val nav = activity.nav()
        activity.findViewById<RecyclerView>(R.id.frame_rv).clickItem(2)
        // Item 2 is members-only, so the offer dialog replaces the frame and agreeing leads to the
        // vip screen.
        assertEquals("开通会员立刻享受所有功能：专属相框、高清保存", agreeToDialog())
        idleUntil { nav.currentDestination?.id == R.id.vipFragment }
        val vip = activity.screen()
        // The picked photo's uri travels to the vip screen as an argument.
        assertTrue(vip.arguments!!.get("resultUri").toString().endsWith("/cache/photo.png"))
        activity.findViewById<RecyclerView>(R.id.price_rv).clickItem(0)
        activity.click(R.id.linear_pay)
        idleUntil { activity.findViewById<View>(R.id.linear_pay2).isShown }
        activity.click(R.id.btn_pay)
        // A non-null timer means the order was placed. markPaid must then return true for the
        // order number the screen holds.
        idleUntil { vip.field("timer") != null }
        assertTrue(BackendStandIn.markPaid(vip.field("outTradeNo") as String))
        idleUntil { nav.currentDestination?.id == R.id.imageSelectFragment }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        // the editor opens the picker again; cancelling keeps the photo picked before
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null)
        idleUntil { activity.image(R.id.iv_photo).drawable != null }
        activity.findViewById<RecyclerView>(R.id.frame_rv).clickItem(2)
        // Now a member, the same item 2 applies directly.
        assertEquals(2, activity.screen().field("frameType"))
        activity.click(R.id.iv_save)
        idleUntil { ShadowToast.getTextOfLatestToast() == "保存成功" }
    }

    @Test
    fun withoutPhotoLoginOrMembershipNothingIsApplied() {
        // pick = false opens the editor without a photo, and the picker it starts is answered with
        // a cancel.
        val activity = startAtHome().openClassicEditor(pick = false)
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null)
        idleUntil { true }
        for (id in listOf(R.id.iv_save, R.id.rb4, R.id.rb5, R.id.rb6, R.id.rb7)) {
            // Cleared before each click so the assertion sees only the toast from that click.
            ShadowToast.reset()
            activity.click(id)
            assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast())
        }
        // None of these clicks leaves the editor.
        assertEquals(R.id.imageSelectFragment, activity.nav().currentDestination?.id)
        activity.click(R.id.tv_select)
        activity.pickPhoto()
        activity.findViewById<RecyclerView>(R.id.frame_rv).clickItem(2)
        agreeToDialog()
        // Agreeing without login gives a login toast, and frameType stays -1.
        idleUntil { ShadowToast.getTextOfLatestToast() == "请登录后操作" }
        assertEquals(-1, activity.screen().field("frameType"))
        val offer = ShadowDialog.getLatestDialog()
        activity.click(R.id.iv_save)
        // Save opens a different dialog, told apart from the earlier offer by identity.
        idleUntil { ShadowDialog.getLatestDialog() !== offer && ShadowDialog.getLatestDialog().isShowing }
        assertEquals(R.id.imageSelectFragment, activity.nav().currentDestination?.id)
    }

    @Test
    fun deniedMediaPermissionLeadsToTheAppSettings() {
        val activity = startAtHome()
        activity.click(R.id.linear_classic)
        // Opening the editor requests both media permissions. Once the request is seen, the test
        // denies it by calling onRequestPermissionsResult directly.
        idleUntil { shadowOf(activity).lastRequestedPermission != null }
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO), asked.requestedPermissions.toList())
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        assertTrue(agreeToDialog().startsWith("当前应用缺少必要权限"))
        // Agreeing on the missing-permission dialog starts this app's details page in system
        // settings.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:cn.torrivex.photo_frame", settings.dataString)
    }

    @Test
    fun signatureInChosenColourAndStampDraggedInsideThePhoto() {
        val activity = startAtHome().openClassicEditor()
        activity.click(R.id.rb6)
        val pad = activity.findViewById<View>(R.id.signature_view)
        activity.click(R.id.iv_palette)
        // The color bar is measured only after the palette opens, so touching waits for a non-zero
        // width.
        idleUntil { activity.findViewById<View>(R.id.cbv_color_pick).width > 0 }
        val bar = activity.findViewById<CustomColorSeekBar>(R.id.cbv_color_pick)
        touch(bar, MotionEvent.ACTION_DOWN, bar.width / 3f, bar.height / 2f)
        val pen = (pad.field("pen") as Paint).color
        // The pen color must equal the color the bar now reports and differ from black.
        assertTrue(pen != Color.BLACK && pen == bar.getCurrentColor())
        activity.click(R.id.frame_color_bar_close)
        // A down-move-up stroke gives the pad a drawing, and iv_ok then fills the signature image.
        touch(pad, MotionEvent.ACTION_DOWN, 20f, 20f)
        touch(pad, MotionEvent.ACTION_MOVE, 60f, 40f)
        touch(pad, MotionEvent.ACTION_UP, 100f, 60f)
        activity.click(R.id.iv_ok)
        idleUntil { activity.image(R.id.iv_sign).drawable != null }
        activity.click(R.id.iv_close)
        activity.click(R.id.rb7)
        assertTrue(activity.findViewById<View>(R.id.frame_stamp).isShown)
        activity.click(R.id.iv_stamp1)
        val stamp = activity.image(R.id.iv_stamp)
        val photo = activity.image(R.id.iv_photo)
        idleUntil { stamp.isShown && stamp.width > 0 }
        // Dragging from (5,5) to (65,45) moves the stamp by (60,40). The offsets asserted from the
        // photo's origin show the stamp started at the photo's top-left corner.
        touch(stamp, MotionEvent.ACTION_DOWN, 5f, 5f)
        touch(stamp, MotionEvent.ACTION_MOVE, 65f, 45f)
        assertEquals(60f, stamp.x - photo.x, 0f)
        assertEquals(40f, stamp.y - photo.y, 0f)
        // A drag far outside the photo clamps the stamp so its right and bottom edges meet the
        // photo's.
        touch(stamp, MotionEvent.ACTION_MOVE, 5000f, 5000f)
        assertEquals(photo.x + photo.width - stamp.width, stamp.x, 0f)
        assertEquals(photo.y + photo.height - stamp.height, stamp.y, 0f)
    }

    @Test
    fun signatureMovesRoundTheFourCorners() {
        val activity = startAtHome().openClassicEditor()
        activity.click(R.id.rb6)
        val sign = activity.image(R.id.iv_sign)
        val corners = listOf(Gravity.TOP or Gravity.START, Gravity.TOP or Gravity.END,
            Gravity.BOTTOM or Gravity.START, Gravity.BOTTOM or Gravity.END, Gravity.TOP or Gravity.START)
        // Five clicks step through the four corners in order and wrap back to top-start.
        for (gravity in corners) {
            activity.click(R.id.iv_move)
            assertEquals(gravity, (sign.layoutParams as FrameLayout.LayoutParams).gravity)
        }
    }

    @Test
    fun tabsAndTheFilterAndAdjustScreensLeaveNoObserversBehind() {
        val activity = startAtHome().openClassicEditor()
        // The observer count on entry. Tab switches and trips into the filter and adjust screens
        // must return to it, and rb4 repeats so that growth on a second visit is caught.
        val start = activity.observers()
        for (tab in listOf(R.id.rb2, R.id.rb3, R.id.rb1)) activity.click(tab)
        assertEquals(start, activity.observers())
        for ((tab, screen) in listOf(R.id.rb4 to R.id.filterFragment, R.id.rb5 to R.id.adjustFragment, R.id.rb4 to R.id.filterFragment)) {
            activity.clickTo(tab, screen)
            activity.clickTo(R.id.iv_close, R.id.imageSelectFragment)
            assertEquals(start, activity.observers())
        }
    }

    @Test
    fun openedWithOnlyAFlagNothingIsChosen() {
        val activity = startAtHome()
        // Opened with only a flag argument, so no photo or preset choice comes with it.
        activity.nav().navigate(R.id.imageSelectFragment, androidx.core.os.bundleOf("flag" to 2))
        activity.waitFor(R.id.imageSelectFragment)
        assertEquals(listOf(-1, -1, -1), listOf("frameType", "backgroundColorType", "sceneType").map { activity.screen().field(it) })
        assertEquals(null, activity.image(R.id.iv_frame).drawable)
    }

    @Test
    fun watermarkFollowsItsPreference() {
        // commit() writes before the activity starts, so the editor reads false.
        prefs().edit().putBoolean("isVisibleWaterMark", false).commit()
        val activity = startAtHome().openClassicEditor()
        assertFalse(activity.findViewById<View>(R.id.tv_watermark).isShown)
    }
}
