/*
 * Tests of the stamp maker reached from the classic editor. openStampMaker signs in by SMS, opens
 * the editor with a picked photo, switches to the stamp tab and waits for the maker's six
 * templates. backInEditor confirms that the editor is shown again with its stamp frame, and
 * returns the editor's arguments so the tests can see whether a stamp came back. One test makes a
 * stamp and carries it back into the editor. The other covers text that is too short, going back
 * with no stamp, and a second visit that leaves no lifecycle observers behind.
 */
package cn.torrivex.photo_frame

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.torrivex.photo_frame.data.SceneImage
import cn.torrivex.photo_frame.stubs.BackendStandIn
import cn.torrivex.photo_frame.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StampMakerTest {
    @Before
    fun backend() {
        BackendStandIn.start().reset()
        forgetUser()
    }

    /** Signed in, photo picked, stamp panel -> the stamp maker with its templates loaded. */
    private fun openStampMaker(): Pair<MainActivity, RecyclerView> {
        val activity = startAtHome().signInBySms("13800138000").openClassicEditor()
        activity.click(R.id.rb7)
        activity.click(R.id.iv_create)
        idleUntil { activity.nav().currentDestination?.id == R.id.createStampFragment }
        val templates = activity.findViewById<RecyclerView>(R.id.stamp_demo_rv)
        // Waits for all six templates, so that clickItem and the checked-title assertion see the
        // full list.
        idleUntil { templates.adapter?.itemCount == 6 }
        return activity to templates
    }

    private fun MainActivity.backInEditor(): android.os.Bundle {
        idleUntil { nav().currentDestination?.id == R.id.imageSelectFragment }
        assertTrue(findViewById<android.view.View>(R.id.frame_stamp).isShown)
        // Asserts that the editor's arguments carry flag 12 and returns them so that the caller
        // can read stampBitmap.
        return screen().arguments!!.also { assertEquals(12, it.getInt("flag")) }
    }

    @Test
    fun madeStampComesBackToTheEditor() {
        val (activity, templates) = openStampMaker()
        templates.clickItem(1)
        // Only the clicked template has isCheck set to 1, and its title is tmpl-002.
        assertEquals(listOf("tmpl-002"), (templates.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
            .map { it as SceneImage }.filter { it.isCheck == 1 }.map { it.title })
        activity.findViewById<EditText>(R.id.et_stamp_text).setText("印章")
        activity.click(R.id.btn_create)
        val made = activity.findViewById<ImageView>(R.id.iv_generate_stamp)
        idleUntil { made.drawable != null }
        val stamp = activity.screen().field("stampBitmap") as Bitmap
        assertEquals(Color.rgb(0xD4, 0x23, 0x23), stamp.getPixel(150, 14)) // template 2: the square's red edge
        activity.click(R.id.iv_create_stamp_ok)
        // The editor receives the same Bitmap instance that the maker drew, passed through its
        // arguments.
        assertSame(stamp, activity.backInEditor().getParcelable<Bitmap>("stampBitmap"))
        idleUntil { activity.findViewById<ImageView>(R.id.iv_stamp2).drawable != null }
        // Tapping the small stamp preview places the stamp on the photo's own stamp view.
        activity.click(R.id.iv_stamp2)
        idleUntil { activity.findViewById<ImageView>(R.id.iv_stamp).drawable != null }
    }

    @Test
    fun emptyTextIsRefusedAndBackReturnsWithoutStamp() {
        val (activity, _) = openStampMaker()
        val made = activity.findViewById<ImageView>(R.id.iv_generate_stamp)
        activity.click(R.id.btn_create)
        // Empty text is refused at once with a toast.
        assertEquals("请输入2-4个字符", ShadowToast.getTextOfLatestToast())
        // A single looper pass lets any work posted by the click run before the image is checked
        // to be still empty.
        idleUntil { true }
        assertNull(made.drawable)
        // Cleared so the next wait can only match a toast shown after this point.
        ShadowToast.reset()
        activity.findViewById<EditText>(R.id.et_stamp_text).setText("印")
        activity.click(R.id.btn_create)
        idleUntil { ShadowToast.getTextOfLatestToast() == "请输入2-4个字符" } // the backend's answer
        assertNull(made.drawable)
        activity.onBackPressedDispatcher.onBackPressed()
        // Going back without making a stamp passes no stampBitmap to the editor.
        assertNull(activity.backInEditor().getParcelable<Bitmap>("stampBitmap"))
        val start = activity.observers() // a second visit to the maker leaves no observer behind
        activity.clickTo(R.id.iv_create, R.id.createStampFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        activity.backInEditor()
        assertEquals(start, activity.observers())
    }
}
