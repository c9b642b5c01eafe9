/*
 * Robolectric tests built on EditorCase helpers, run with native graphics and started from photos
 * given as width-to-height pairs. They cover members-only items through login and payment, crop
 * ratios, per-photo placement in batch mode, and the settings watermark switch reaching the
 * editor.
 */
package cn.torrivex.photo_frame

import android.view.ViewGroup
import android.widget.ImageView
import cn.torrivex.photo_frame.stubs.BackendStandIn
import cn.torrivex.photo_frame.ui.vip.VipFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorRulesTest : EditorCase() {

    @Test
    fun membersOnlyItemsSendToLoginThenToMembershipAndApplyForAMember() {
        start(600 to 800)
        openSingle()
        assertEquals(1, (v(R.id.frame_banner) as ViewGroup).childCount)
        val frame = res(R.id.iv_frame)
        // While logged out, members-only item 2 leads to login, and backing out leaves the frame
        // image unchanged.
        pick(R.id.frame_rv1, 2)
        waitFor(R.id.loginFragment)
        click(R.id.iv_back)
        waitFor(R.id.frameFragment)
        assertEquals(frame, res(R.id.iv_frame))
        pick(R.id.frame_rv1, 2)
        loginOneClick()
        openSingle()
        pick(R.id.operation_rv, 2)
        val scene = a.findViewById<ImageView>(R.id.iv_scene).drawable
        // For a logged-in non-member, item 2 of frame_rv3 leads to the vip screen.
        pick(R.id.frame_rv3, 2)
        waitFor(R.id.vipFragment)
        // 开通会员：应用下单，服务端把订单记为已付
        pick(R.id.price_rv, 0)
        click(R.id.linear_pay)
        idleUntil { v(R.id.btn_pay).isShown }
        click(R.id.btn_pay)
        val vip = a.screen() as VipFragment
        // Polls until the order number exists and the backend marks it paid.
        idleUntil { vip.outTradeNo.isNotEmpty() && BackendStandIn.markPaid(vip.outTradeNo) }
        idleUntil { toast() == "支付成功" }
        waitFor(R.id.frameFragment)
        // Returning from payment keeps the earlier scene as the very same drawable.
        assertSame(scene, a.findViewById<ImageView>(R.id.iv_scene).drawable)
        pick(R.id.frame_rv3, 2)
        // 会员身份从数据库读出后才应用
        idleUntil { res(R.id.iv_scene) == R.drawable.ic_scene3 }
        pick(R.id.operation_rv, 0)
        pick(R.id.frame_rv1, 2)
        // After membership, frame_rv1 item 2 shows ic_frame2, and frame_rv2 item 30 below shows
        // the bg5 background.
        idleUntil { res(R.id.iv_frame) == R.drawable.ic_frame2 }
        pick(R.id.operation_rv, 1)
        pick(R.id.frame_rv2, 30)
        idleUntil { res(R.id.iv_scene) == R.drawable.shape_background_color_bg5 }
    }

    @Test
    fun eachCropOptionCutsTheSourceAtItsRatioAndTheFirstRestores() {
        start(800 to 600)
        openSingle()
        val first = photo()
        // The 800×600 source first shows as 450×600, a 3:4 cut.
        assertEquals(listOf(450, 600), listOf(first.width, first.height))
        // Each pair holds a crop option and its expected width/height ratio. Each crop is
        // confirmed with iv_edit_ok, which hides crop_view.
        listOf(1 to 1f, 2 to 3 / 4f, 3 to 9 / 16f, 4 to 4 / 3f, 5 to 16 / 9f).forEach { (option, ratio) ->
            tapPhoto()
            pick(R.id.edit_rv, 1)
            pick(R.id.crop_option_rv, option)
            assertTrue(shown(R.id.crop_view))
            click(R.id.iv_edit_ok)
            assertFalse(shown(R.id.crop_view))
            assertEquals(ratio, photo().width / photo().height.toFloat(), 0.01f)
        }
        // After the final 16:9 option, the source's full 800px width is kept.
        assertEquals(800, photo().width)
        tapPhoto()
        pick(R.id.edit_rv, 1)
        pick(R.id.crop_option_rv, 0)
        click(R.id.iv_edit_ok)
        // Option 0 restores the first 450×600 view.
        assertEquals(listOf(450, 600), listOf(photo().width, photo().height))
    }

    @Test
    fun eachBatchPhotoKeepsItsOwnPlacement() {
        start(600 to 800, 500 to 700)
        openBatch(2)
        val img = v(R.id.frame_image)
        fun placement() = listOf(img.translationX, img.translationY, img.scaleX, img.rotation)
        // Drags by (40,60), sets zoom to half the slider, rotates one clockwise step and confirms.
        touch(img, 5f, 5f, 45f, 65f)
        tapPhoto()
        slide(R.id.seek_zoom, 0.5f)
        pick(R.id.edit_rv, 2)
        click(R.id.linear_clockwise)
        settle()
        click(R.id.iv_edit_ok)
        val first = placement()
        assertEquals(listOf(40f, 60f, 90f), listOf(first[0], first[1], first[3]))
        pick(R.id.multi_img_rv, 1)
        settle()
        // The second photo has default placement, so the first photo's edits did not carry over.
        // Going back restores the first exactly.
        assertEquals(listOf(0f, 0f, 1f, 0f), placement())
        pick(R.id.multi_img_rv, 0)
        settle()
        assertEquals(first, placement())
    }

    @Test
    fun watermarkSwitchedOffInSettingsLeavesTheEditor() {
        start(600 to 800)
        click(R.id.linear_mine)
        waitFor(R.id.mineFragment)
        click(R.id.linear_settings)
        waitFor(R.id.settingsFragment)
        // One click turns the watermark, which starts on, off.
        click(R.id.switch_watermark)
        click(R.id.iv_back)
        waitFor(R.id.mineFragment)
        click(R.id.iv_back)
        waitFor(R.id.homeFragment)
        openSingle()
        assertFalse(shown(R.id.tv_watermark))
    }
}
