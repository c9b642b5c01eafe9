/*
 * Robolectric UI tests that start the app at home with photos added through MediaStoreStandIn,
 * enter the photo editor through the single or batch entry, and drive each editor panel.
 * EditorCase holds the started MainActivity in a and provides helpers that click, touch, drag seek
 * bars and read list adapters. Each of those helpers ends with idleUntil, so the next assertion
 * sees the UI after the action. A test calls start first, then openSingle or openBatch; these wait
 * for navigation destinations and for lists to load before any panel is picked. fresh resets
 * BackendStandIn and the user before every test, so tests do not depend on each other's login.
 */
package cn.torrivex.photo_frame

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.torrivex.photo_frame.data.SceneImage
import cn.torrivex.photo_frame.stubs.BackendStandIn
import cn.torrivex.photo_frame.stubs.MediaStoreStandIn
import cn.torrivex.photo_frame.ui.MainActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Opens the editor from the app's start on photos put into the media store, and drives its views. */
abstract class EditorCase {
    /**
     * Set only by start, and every helper reads views through it, so start must run before any
     * other helper.
     */
    lateinit var a: MainActivity

    @Before
    fun fresh() {
        // Runs before each test, so a login made by one test, as in the stamp test, does not carry
        // into the next.
        BackendStandIn.start().reset()
        forgetUser()
    }

    fun v(id: Int): View = a.findViewById(id)
    fun shown(id: Int) = v(id).visibility == View.VISIBLE
    fun text(id: Int) = a.findViewById<TextView>(id).text.toString()
    /**
     * Null when the view has no drawable or one that is not a BitmapDrawable, such as a colour
     * resource.
     */
    fun bitmap(id: Int): Bitmap? = (a.findViewById<ImageView>(id).drawable as? BitmapDrawable)?.bitmap
    /**
     * The non-null assertion makes a test fail at once when the photo view holds no bitmap,
     * instead of comparing nulls later.
     */
    fun photo() = bitmap(R.id.iv_photo)!!
    /** Clicks the view [id], which must be on screen. */
    fun click(id: Int) {
        // The resource entry name is the failure message, so a hidden target names itself. isShown
        // also needs every ancestor visible, which is stricter than shown.
        assertTrue(a.resources.getResourceEntryName(id), v(id).isShown)
        v(id).performClick()
        // The condition always holds, so the wait ends on its first check; whatever idling it does
        // first runs before the caller's next step.
        idleUntil { true }
    }
    /**
     * Compares the navigation controller's current destination id; for example,
     * waitFor(R.id.frameFragment) returns once the editor screen is on top.
     */
    fun waitFor(id: Int) = idleUntil { a.nav().currentDestination?.id == id }

    /** Runs animations (rotation) to their end. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Taps item [pos] of the list [id] once the list has loaded it (an empty list shows one empty view). */
    fun pick(id: Int, pos: Int) {
        val rv = a.findViewById<RecyclerView>(id)
        // Fails with the list's entry name when the panel holding it is hidden, instead of tapping
        // an invisible list.
        assertTrue(a.resources.getResourceEntryName(id), rv.isShown)
        rv.clickItem(pos)
    }

    /**
     * Counts the adapter's data rather than laid-out children, so items scrolled off screen are
     * included; for example, frame_rv1 reports 24.
     */
    fun count(id: Int) = (a.findViewById<RecyclerView>(id).adapter as BaseQuickAdapter<*, *>).data.size

    /** Position of the checked item of the list [id], -1 for none. */
    @Suppress("UNCHECKED_CAST")
    fun checked(id: Int) =
        (a.findViewById<RecyclerView>(id).adapter as BaseQuickAdapter<SceneImage, *>).data.indexOfFirst { it.isCheck == 1 }

    /** Touches [view] at (x0, y0) and lifts at (x1, y1), moving in between when the points differ. */
    fun touch(view: View, x0: Float, y0: Float, x1: Float = x0, y1: Float = y0) {
        // All three events share down time t, and their event times step by 5 ms, so the view
        // receives one ordered gesture.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        // The move is skipped when start and end are equal, so a tap sends only down and up.
        if (x1 != x0 || y1 != y0) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_MOVE, x1, y1, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x1, y1, 0))
        idleUntil { true }
    }

    /**
     * A tap at (5, 5) inside the photo's frame; the editor tests use it to enter edit mode.
     */
    fun tapPhoto() = touch(v(R.id.frame_image), 5f, 5f)

    /** Drags the seek bar [id] by finger to [fraction] of its track; returns the progress it stopped at. */
    fun slide(id: Int, fraction: Float): Int {
        val bar = a.findViewById<SeekBar>(id)
        val y = bar.height / 2f
        // The finger starts at the left end of the track, after left padding, and ends fraction of
        // the usable width along it. Width 300 with padding 20 on each side and fraction 0.5 moves
        // from x 20 to 20 + 0.5 * 260 = 150.
        touch(bar, bar.paddingLeft.toFloat(), y, bar.paddingLeft + fraction * (bar.width - bar.paddingLeft - bar.paddingRight), y)
        // The progress is read back after the gesture instead of computed, so callers compare
        // against where the bar itself stopped.
        return bar.progress
    }

    /** Starts the app with [photos] (width to height) in the media store, media permissions granted. */
    fun start(vararg photos: Pair<Int, Int>) {
        // The store is set up before startAtHome, so the images are already in place when the
        // activity starts.
        val store = MediaStoreStandIn.install()
        // Each pair adds one image, with first as its width and second as its height.
        photos.forEach { store.addImage(it.first, it.second) }
        a = startAtHome()
        // Granting comes after the activity exists. HomeTest's refusal test shows that without it
        // the add button raises a permission request instead of opening the photo screen.
        grantMedia()
    }

    /** Home "添加照片" (or [entry]) -> photo screen (newest photo in the cropper) -> next -> editor. */
    fun openSingle(entry: () -> Unit = { click(R.id.btn_add) }) {
        // By default this clicks home's add button; the recommended-frame test passes a banner tap
        // instead.
        entry()
        waitFor(R.id.imageFragment)
        // Next is pressed only after the selection list has data.
        idleUntil { (a.findViewById<RecyclerView>(R.id.image_select_rv).adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        click(R.id.iv_next)
        openedEditor()
    }

    /** Home "批量" -> batch screen -> picks the first [n] photos -> next -> editor. */
    fun openBatch(n: Int) {
        click(R.id.linear_batch)
        waitFor(R.id.batchImageFragment)
        // Taps positions 0 to n-1 in order, so openBatch(3) picks all three images in the batch
        // test.
        repeat(n) { pick(R.id.batch_image_select_rv, it) }
        click(R.id.iv_next)
        openedEditor()
    }

    /** Waits for the editor and its lists (each loads on its own). */
    private fun openedEditor() {
        waitFor(R.id.frameFragment)
        // The editor's lists each load on their own, so waiting for the destination alone does not
        // guarantee a test can pick from them.
        val lists = listOf(R.id.operation_rv, R.id.frame_rv1, R.id.frame_rv2, R.id.frame_rv3, R.id.edit_rv,
            R.id.crop_option_rv, R.id.sign_color_rv, R.id.stamp_rv, R.id.image_filter_adjust_rv)
        // Returns only when every listed adapter has at least one item.
        idleUntil { lists.all { (a.findViewById<RecyclerView>(it).adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() } }
    }

    /** One-click login on the login screen the editor opened; the app then goes home. */
    fun loginOneClick() {
        waitFor(R.id.loginFragment)
        // Waits for the local number to appear before the agreement box is ticked. LoginTest shows
        // that login without frame_check only gives a toast.
        idleUntil { text(R.id.tv_local_phone).isNotEmpty() }
        click(R.id.frame_check)
        click(R.id.btn_local_login)
        // Login ends on home, so a caller must open the editor again afterwards, as the stamp test
        // does.
        waitFor(R.id.homeFragment)
    }

    /** The drawable resource an image view shows. */
    fun res(id: Int) = a.findViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId }
}

/**
 * Native graphics mode gives bitmaps real pixels, which the signature, stamp and result tests read
 * with getPixel.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest : EditorCase() {

    @Test
    fun recommendedFrameOpensWithItsFrameAndSceneThenThePanelSwapsTheFrame() {
        start(600 to 800)
        // 首页推荐的第一项：相框 6、场景 0
        openSingle {
            // The banner's ViewPager2 keeps its pages in a RecyclerView child. The current page's
            // holder must exist before its item view can be clicked.
            val pager = a.findViewById<Banner<*, *>>(R.id.banner).viewPager2
            val rv = pager.getChildAt(0) as RecyclerView
            idleUntil { rv.findViewHolderForAdapterPosition(pager.currentItem) != null }
            rv.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
        }
        // Banner item one opens frame 6 with scene 0. Scene position 0 shows ic_scene1 and
        // position 1 shows ic_scene2, so scene drawables run one above their list position, while
        // frame position 6 shows ic_frame6.
        assertEquals(R.drawable.ic_frame6, res(R.id.iv_frame))
        assertEquals(R.drawable.ic_scene1, res(R.id.iv_scene))
        assertTrue(shown(R.id.linear_tools1))
        assertEquals(24, count(R.id.frame_rv1))
        // Both lists mark the frame and scene that the editor opened with as checked.
        assertEquals(listOf(6, 0), listOf(checked(R.id.frame_rv1), checked(R.id.frame_rv3)))
        pick(R.id.frame_rv1, 1)
        assertEquals(R.drawable.ic_frame1, res(R.id.iv_frame))
        assertEquals(1, checked(R.id.frame_rv1))
        pick(R.id.frame_rv1, 0)
        // Position 0 is the no-frame choice: the frame view shows the transparency colour.
        assertEquals(R.color.transparency, res(R.id.iv_frame))
    }

    @Test
    fun backgroundAndSceneShareTheLayerBehindThePhoto() {
        start(600 to 800)
        openSingle()
        pick(R.id.operation_rv, 1)
        assertTrue(shown(R.id.linear_tools2))
        assertFalse(shown(R.id.linear_tools1))
        assertEquals(33, count(R.id.frame_rv2))
        pick(R.id.frame_rv2, 3)
        // Background position 3 shows backgroundColor4, again one above its position.
        assertEquals(R.color.backgroundColor4, res(R.id.iv_scene))
        pick(R.id.operation_rv, 2)
        assertTrue(shown(R.id.linear_tools3))
        pick(R.id.frame_rv3, 1)
        assertEquals(R.drawable.ic_scene2, res(R.id.iv_scene))
        // Choosing a scene unchecks the background list, because both fill iv_scene; -1 is what
        // checked returns when no item has isCheck equal to 1.
        assertEquals(listOf(-1, 1), listOf(checked(R.id.frame_rv2), checked(R.id.frame_rv3)))
    }

    @Test
    fun filterPanelPreviewsEachFilterWithItsOwnRange() {
        start(600 to 800)
        openSingle()
        pick(R.id.operation_rv, 3)
        // The filter panel replaces the photo view with iv_image and hides the operation row until
        // ok.
        assertTrue(shown(R.id.linear_tools4) && shown(R.id.iv_image))
        assertFalse(shown(R.id.operation_rv) || shown(R.id.iv_photo))
        idleUntil { count(R.id.image_filter_rv) == 13 }
        pick(R.id.image_filter_rv, 2)
        val bar = a.findViewById<SeekBar>(R.id.seekbar)
        // Filter 2 runs up to 300 and starts at 120; FilterAdjustTest maps these values to a gamma
        // of 1.2 and 3.
        assertEquals(300, bar.max)
        assertEquals("120", text(R.id.tv_progress))
        val p = slide(R.id.seekbar, 0.5f)
        // Half the track lands inside the range but away from the default; the exact value depends
        // on the bar's laid-out size.
        assertTrue(p in 1..300 && p != 120)
        assertEquals("$p", text(R.id.tv_progress))
        pick(R.id.image_filter_rv, 5)
        pick(R.id.image_filter_rv, 8)
        assertEquals(0 to 4, bar.min to bar.max) // the vignette's min 35 does not hold the emboss's max up
        pick(R.id.image_filter_rv, 1)
        // Filter 1 takes no value, so its bar is disabled.
        assertFalse(bar.isEnabled)
        click(R.id.iv_filter_ok)
        assertTrue(shown(R.id.operation_rv) && shown(R.id.iv_photo))
        assertFalse(shown(R.id.linear_tools4) || shown(R.id.iv_image))
    }

    @Test
    fun adjustPanelSetsEachAdjustmentAndCloseKeepsThePhoto() {
        start(600 to 800)
        openSingle()
        // Kept so the test can check that close leaves the very same bitmap object, not just an
        // equal one.
        val before = photo()
        pick(R.id.operation_rv, 4)
        assertTrue(shown(R.id.linear_tools5) && shown(R.id.iv_image))
        assertEquals(6, count(R.id.image_filter_adjust_rv))
        pick(R.id.image_filter_adjust_rv, 1)
        // Adjustment 1 starts at 100, and 80 percent of the track lands above that.
        assertEquals("100", text(R.id.tv_progress_adjust))
        val p = slide(R.id.seekbar_adjust, 0.8f)
        assertTrue(p > 100)
        assertEquals("$p", text(R.id.tv_progress_adjust))
        click(R.id.iv_adjust_close)
        assertTrue(shown(R.id.operation_rv) && shown(R.id.iv_photo))
        assertSame(before, photo())
    }

    @Test
    fun signatureIsDrawnInTheChosenColourPlacedAndZoomed() {
        start(600 to 800)
        openSingle()
        pick(R.id.operation_rv, 5)
        assertTrue(shown(R.id.frame_signature))
        assertFalse(shown(R.id.linear_sign_set))
        click(R.id.frame_sign_set)
        // Colour 1 is the red that the pixel check below expects.
        pick(R.id.sign_color_rv, 1)
        // A horizontal stroke at y 20 from x 20 to 120; pixel (70, 20) lies at its middle.
        touch(v(R.id.signature_view), 20f, 20f, 120f, 20f)
        click(R.id.iv_sign_ok)
        assertTrue(shown(R.id.frame_sign) && shown(R.id.linear_sign_set))
        assertFalse(shown(R.id.frame_signature))
        assertEquals(Color.parseColor("#EA0000"), bitmap(R.id.iv_sign)!!.getPixel(70, 20))
        val p = slide(R.id.sign_seek_zoom, 0.3f)
        // Zoom maps progress p to scale p / 100 + 0.1, so progress 30 gives 0.4.
        assertEquals(p / 100f + 0.1f, v(R.id.frame_sign).scaleX, 0.001f)
        click(R.id.iv_sign_ok)
        assertTrue(shown(R.id.operation_rv) && shown(R.id.frame_sign) && v(R.id.iv_photo).isShown)
        assertFalse(shown(R.id.frame_signature))
        // 再签一次并放上去，取消后回到已确认的签名与缩放
        val kept = bitmap(R.id.iv_sign)
        pick(R.id.operation_rv, 5)
        assertTrue(shown(R.id.frame_signature))
        touch(v(R.id.signature_view), 20f, 80f, 120f, 80f)
        click(R.id.iv_sign_ok)
        slide(R.id.sign_seek_zoom, 0.9f)
        assertNotSame(kept, bitmap(R.id.iv_sign))
        click(R.id.iv_sign_close)
        assertFalse(shown(R.id.frame_signature))
        assertSame(kept, bitmap(R.id.iv_sign))
        assertEquals(p / 100f + 0.1f, v(R.id.frame_sign).scaleX, 0.001f)
    }

    @Test
    fun stampIsMadeByTheServerFromTextAndTemplateThenPlacedAndZoomed() {
        start(600 to 800)
        openSingle()
        pick(R.id.operation_rv, 6)
        assertEquals(6, count(R.id.stamp_rv))
        // With an empty text field the create button only gives a toast about the 2 to 4 character
        // rule.
        click(R.id.btn_create_stamp)
        assertEquals("请输入2-4个字符", toast())
        fun stampText() = a.findViewById<EditText>(R.id.et_stamp_text).setText("小熊")
        stampText()
        // Valid text without a login leads to the login screen, which loginOneClick waits for.
        click(R.id.btn_create_stamp)
        // 印章由服务端为登录用户生成：先登录
        loginOneClick()
        openSingle()
        pick(R.id.operation_rv, 6)
        pick(R.id.stamp_rv, 1)
        stampText()
        click(R.id.btn_create_stamp)
        // The stamp arrives after a backend round trip, so the test waits for its settings row.
        idleUntil { shown(R.id.linear_stamp_set) }
        assertTrue(shown(R.id.frame_stamp))
        // 第二个模板是方章：角上有边框
        assertEquals(Color.rgb(0xD4, 0x23, 0x23), bitmap(R.id.iv_stamp)!!.getPixel(14, 14))
        val p = slide(R.id.stamp_seek_zoom, 0.3f)
        assertEquals(p / 100f + 0.1f, v(R.id.frame_stamp).scaleX, 0.001f)
        click(R.id.iv_stamp_ok)
        assertTrue(shown(R.id.operation_rv) && shown(R.id.frame_stamp))
        // 再生成一个并删掉，取消后回到已确认的印章
        val kept = bitmap(R.id.iv_stamp)
        pick(R.id.operation_rv, 6)
        click(R.id.btn_create_stamp)
        idleUntil { shown(R.id.linear_stamp_set) }
        // Removing the placed stamp hides its frame; closing the panel afterwards still brings
        // back the kept bitmap.
        click(R.id.iv_stamp_frame_close)
        assertFalse(shown(R.id.frame_stamp))
        click(R.id.iv_stamp_close)
        assertSame(kept, bitmap(R.id.iv_stamp))
    }

    @Test
    fun editRowZoomsAndRotatesThePhotoCloseUndoesOkKeeps() {
        start(600 to 800)
        openSingle()
        val img = v(R.id.frame_image)
        // The close and ok labels appear only in edit mode.
        assertFalse(shown(R.id.tv_edit_close) || shown(R.id.tv_edit_ok))
        tapPhoto()
        assertTrue(shown(R.id.edit_rv) && shown(R.id.zoom_indicator) && shown(R.id.tv_edit_close) && shown(R.id.tv_edit_ok))
        assertFalse(shown(R.id.operation_rv))
        val p = slide(R.id.seek_zoom, 0.2f)
        // seek_zoom uses the same p / 100 + 0.1 scale as the signature and stamp bars.
        assertEquals(p / 100f + 0.1f, img.scaleX, 0.001f)
        pick(R.id.edit_rv, 2)
        assertTrue(shown(R.id.linear_rotate))
        Thread.sleep(300) // the icons' image loads finish meanwhile and must not replace their tint
        idleUntil { true }
        val rv = a.findViewById<RecyclerView>(R.id.edit_rv)
        assertTrue((0 until count(R.id.edit_rv)).all {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<ImageView>(R.id.iv_operation).drawable?.colorFilter != null })
        click(R.id.linear_clockwise)
        settle()
        // Clockwise adds 90 degrees once the animation has settled.
        assertEquals(90f, img.rotation)
        click(R.id.iv_edit_close)
        settle()
        // Close resets both scale and rotation to their values before edit mode.
        assertEquals(listOf(1f, 0f), listOf(img.scaleX, img.rotation))
        assertTrue(shown(R.id.operation_rv))
        tapPhoto()
        pick(R.id.edit_rv, 2)
        click(R.id.linear_anticlockwise)
        settle()
        click(R.id.iv_edit_ok)
        // Ok keeps the -90 from the anticlockwise turn, which settled before ok.
        assertEquals(-90f, img.rotation)
        tapPhoto()
        pick(R.id.edit_rv, 2)
        click(R.id.linear_restore)
        settle()
        // Restore returns the rotation to 0.
        assertEquals(0f, img.rotation)
    }

    @Test
    fun replaceSwapsThePhotoForAnotherFromTheGallery() {
        start(600 to 800, 900 to 500)
        openSingle()
        // Kept so the test can check that close restores this exact cropped bitmap.
        val crop = photo()
        tapPhoto()
        pick(R.id.edit_rv, 3)
        assertTrue(shown(R.id.replace_rv))
        pick(R.id.replace_rv, 1)
        // Item 1 of the replace list yields a photo of 600 by 800.
        assertEquals(listOf(600, 800), listOf(photo().width, photo().height))
        click(R.id.iv_edit_close)
        assertSame(crop, photo())
        tapPhoto()
        pick(R.id.edit_rv, 3)
        pick(R.id.replace_rv, 1)
        click(R.id.iv_edit_ok)
        assertEquals(listOf(600, 800), listOf(photo().width, photo().height))
    }

    @Test
    fun batchEditorSwitchesBetweenThePickedPhotos() {
        start(600 to 800, 500 to 700, 400 to 600)
        openBatch(3)
        assertTrue(shown(R.id.frame_multi_img_container))
        assertEquals(3, count(R.id.multi_img_rv))
        // The editor opens on the 400-wide image, the last one added. Positions 2 and 1 give 600
        // and 500, so the list runs newest first.
        assertEquals(400, photo().width)
        pick(R.id.multi_img_rv, 2)
        assertEquals(600, photo().width)
        pick(R.id.multi_img_rv, 1)
        assertEquals(500, photo().width)
    }

    @Test
    fun nextDrawsTheResultWithItsWatermarkForTheSaveScreen() {
        start(600 to 800)
        openSingle()
        assertTrue(shown(R.id.tv_watermark))
        val result = v(R.id.frame_result)
        // The on-screen size of the result frame, which the bitmap sent to the save screen must
        // match exactly.
        val size = listOf(result.width, result.height)
        val centre = photo().getPixel(photo().width / 2, photo().height / 2)
        // The subtitle text acts as the next button.
        click(R.id.tv_sub_title)
        waitFor(R.id.saveFragment)
        // The save destination receives the drawn result as the parcelable argument named bitmap.
        val bitmap = a.nav().currentBackStackEntry!!.arguments!!.getParcelable<Bitmap>("bitmap")!!
        assertEquals(size, listOf(bitmap.width, bitmap.height))
        // 照片居中画在结果里
        assertEquals(centre, bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
    }
}
