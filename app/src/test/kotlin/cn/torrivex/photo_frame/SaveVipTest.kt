/*
 * Tests of VIP purchase and of saving a finished picture. The pay helper logs in, opens the VIP
 * screen, checks the banner and price list, selects the second price and starts payment. With
 * markPaid it tells BackendStandIn that the order is paid, so the app's order query succeeds;
 * without it, the app ends up asking whether the user has paid. The other tests check that a
 * member cannot buy twice, that a member's save writes one image to the media store, that saving
 * asks for permission and is refused to logged-out users and non-members, and that leaving the VIP
 * screen leaves no payment polling and no LiveData observers behind.
 */
package cn.torrivex.photo_frame

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import cn.torrivex.photo_frame.stubs.BackendStandIn
import cn.torrivex.photo_frame.stubs.MediaStoreStandIn
import cn.torrivex.photo_frame.ui.MainActivity
import cn.torrivex.photo_frame.ui.vip.VipFragment
import cn.torrivex.photo_frame.ui.vip.adapter.PriceAdapter
import cn.torrivex.photo_frame.widget.CommonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SaveVipTest {
    @Before
    fun backend() {
        BackendStandIn.start().reset()
        forgetUser()
    }

    /** Logs in, opens the VIP screen, checks the price list, chooses the second price and pays for it. */
    private fun MainActivity.pay(markPaid: Boolean) {
        oneClickLogin()
        clickTo(R.id.linear_vip, R.id.vipFragment)
        findViewById<View>(R.id.linear_vip_indicator3).performClick()
        // Advancing the looper one second lets the banner settle on the third page before its
        // title is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("丰富场景，带照片去旅行", findViewById<TextView>(R.id.tv_banner_title).text)
        val prices = findViewById<RecyclerView>(R.id.price_rv)
        val adapter = prices.adapter as PriceAdapter
        idleUntil { adapter.data.size == 3 }
        assertEquals(listOf("月度会员", "季度会员", "年度会员"), adapter.data.map { it.title })
        findViewById<View>(R.id.linear_pay).performClick()
        // Pay with no price selected only shows a toast.
        assertEquals("请先选择所需购买的会员类型！", toast())
        prices.clickItem(1)
        // isSelect is 1 only for the clicked price, index 1, and 0 for the others.
        assertEquals(listOf(0, 1, 0), adapter.data.map { it.isSelect })
        assertEquals("￥45.00立即开通", findViewById<TextView>(R.id.tv_pay_price).text)
        findViewById<View>(R.id.linear_pay).performClick()
        // The second pay panel appears only after the order request has come back.
        idleUntil { findViewById<View>(R.id.linear_pay2).isShown }
        val vip = screen() as VipFragment
        findViewById<View>(R.id.btn_pay).performClick()
        // markPaid is used as the idleUntil condition, so it is retried on each looper pass until
        // it returns true for the order's outTradeNo.
        if (markPaid) idleUntil { BackendStandIn.markPaid(vip.outTradeNo) }
    }

    @Test
    fun unpaidOrderEndsInTheAskIfPaidDialog() {
        val activity = startAtHome()
        activity.pay(markPaid = false)
        // Searches every shown dialog rather than only the latest, because another dialog may have
        // been opened after this one.
        val asked = { ShadowDialog.getShownDialogs().find { it is CommonDialog && it.isShowing && it.findViewById<TextView>(R.id.tv_title).text == "是否已支付？" } }
        idleUntil { asked() != null }
        asked()!!.findViewById<View>(R.id.btn_agree).performClick()
        // Confirming payment on an unpaid order makes the query fail, and the app then returns
        // home.
        idleUntil { toast() == "查询失败，请稍后查询" }
        idleUntil { activity.nav().currentDestination?.id == R.id.homeFragment }
    }

    @Test
    fun paidOrderMakesAMember() {
        val activity = startAtHome()
        activity.pay(markPaid = true)
        idleUntil { toast() == "支付成功" }
        idleUntil { activity.nav().currentDestination?.id == R.id.homeFragment }
        activity.clickTo(R.id.linear_vip, R.id.vipFragment)
        val prices = activity.findViewById<RecyclerView>(R.id.price_rv)
        idleUntil { (prices.adapter as PriceAdapter).data.size == 3 }
        prices.clickItem(0)
        activity.findViewById<View>(R.id.linear_pay).performClick()
        // Once the user is a member, any price is refused with a toast and the second pay panel
        // stays hidden.
        idleUntil { toast() == "您已开通会员，请勿重复开通" }
        assertFalse(activity.findViewById<View>(R.id.linear_pay2).isShown)
    }

    private fun MainActivity.openSave(bitmap: Bitmap) {
        // Goes straight to the save screen with a bitmap argument, skipping the editor.
        nav().navigate(R.id.saveFragment, bundleOf("bitmap" to bitmap))
        idleUntil { nav().currentDestination?.id == R.id.saveFragment }
    }

    @Test
    fun memberSavesThePreviewToTheGallery() {
        val store = MediaStoreStandIn.install()
        grantMedia()
        val activity = startAtHome()
        activity.pay(markPaid = true)
        idleUntil { toast() == "支付成功" }
        activity.waitFor(R.id.homeFragment)
        // The observer count is taken at home, before the save screen exists, so that it can be
        // compared after returning.
        val start = activity.observers()
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        activity.openSave(bitmap)
        // assertSame checks that the preview shows the very Bitmap passed in, not a copy.
        assertSame(bitmap, (activity.findViewById<ImageView>(R.id.iv_preview).drawable as BitmapDrawable).bitmap)
        activity.findViewById<View>(R.id.btn_save).performClick()
        idleUntil { toast() == "保存成功" }
        // Exactly one row must be in the media store, and its _data path must decode to the
        // original 300×400 size.
        val saved = activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_data"), null, null, null)!!
        assertEquals(1, saved.count)
        saved.moveToFirst()
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(saved.getString(0), bounds)
        assertEquals(300 to 400, bounds.outWidth to bounds.outHeight)
        activity.onBackPressed()
        activity.waitFor(R.id.homeFragment)
        assertEquals(start, activity.observers()) // the save screen left nothing behind
    }

    @Test
    fun savingAsksTheMediaPermissionAndIsForMembersOnly() {
        MediaStoreStandIn.install()
        val activity = startAtHome()
        activity.openSave(Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888))
        activity.findViewById<View>(R.id.btn_save).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // The request is answered with one grant for each of the two permissions, after which a
        // logged-out user only gets a toast asking to log in.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(2) { PackageManager.PERMISSION_GRANTED })
        idleUntil { toast() == "请先登录" }
        grantMedia()
        // The save screen also offers a way to the VIP screen; the test goes there and back, then
        // goes home to log in.
        activity.clickTo(R.id.btn_save_to_vip, R.id.vipFragment)
        activity.onBackPressed()
        activity.clickTo(R.id.iv_home, R.id.homeFragment)
        activity.oneClickLogin()
        activity.openSave(Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888))
        activity.findViewById<View>(R.id.btn_save).performClick()
        idleUntil { toast() == "此功能为会员专享" }
        // A logged-in non-member is refused, and nothing is written to the media store.
        assertEquals(0, activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.count)
    }

    @Test
    fun backFromTheAgreementPageRelaunchesNoOrderAndTheLeftScreenKeepsNoObserver() {
        val activity = startAtHome()
        activity.pay(markPaid = false)
        // Built from the VIP fragment, so this is its own UserViewModel, checked for observers at
        // the end.
        val vm = androidx.lifecycle.ViewModelProvider(activity.screen())[cn.torrivex.photo_frame.viewmodel.UserViewModel::class.java]
        val asked = { ShadowDialog.getShownDialogs().filter { it is CommonDialog && it.findViewById<TextView>(R.id.tv_title).text == "是否已支付？" } }
        idleUntil { asked().any { it.isShowing } }
        // The user answers no to the paid question, closes the pay panel and confirms in the next
        // dialog, and then visits the agreement page and comes back.
        asked().single().findViewById<View>(R.id.btn_disagree).performClick()
        activity.findViewById<View>(R.id.iv_pay_close).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        activity.clickTo(R.id.tv_vip_privacy, R.id.h5Fragment)
        activity.clickTo(R.id.iv_back, R.id.vipFragment)
        assertFalse(activity.findViewById<View>(R.id.linear_pay2).isShown)
        // Long enough for a relaunched payment to poll its order and ask again.
        val end = System.currentTimeMillis() + 5500
        // Pumps the looper in real time instead of using idleUntil, because the test proves that
        // nothing happens: after 5.5 s only the first ask-if-paid dialog may exist.
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(1, asked().size)
        activity.clickTo(R.id.frame_back, R.id.homeFragment)
        assertFalse(listOf(vm.alipayOrderInfo, vm.payResult, vm.userLatestInfo, vm.userInfo, vm.loadState).any { it.hasObservers() })
    }

    @Test
    fun aPayResultThatArrivesAfterTheScreenIsLeftStartsNoPolling() {
        val activity = startAtHome()
        activity.oneClickLogin()
        activity.clickTo(R.id.linear_vip, R.id.vipFragment)
        // The fragment is kept so its handler can still be reached after the screen has been left.
        val vip = activity.screen() as VipFragment
        activity.clickTo(R.id.frame_back, R.id.homeFragment)
        // The payment thread hands its result to the screen's handler, here once the screen is gone.
        (vip.field("mHandler") as android.os.Handler).obtainMessage(1, mapOf("resultStatus" to "6001")).sendToTarget()
        shadowOf(Looper.getMainLooper()).idle()
        // A null timer means that the late result started no order polling.
        org.junit.Assert.assertNull(vip.timer)
    }
}
