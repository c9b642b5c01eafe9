/*
 * Robolectric tests that drive MainActivity through the mine, settings, account-safety and about
 * screens against BackendStandIn. The backend is reset and the stored user forgotten before each
 * test. Each step clicks, waits for the next navigation destination, then checks toasts,
 * preferences, started activities or the backend's own answers.
 */
package cn.torrivex.photo_frame

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import cn.torrivex.photo_frame.base.Constant
import cn.torrivex.photo_frame.stubs.BackendStandIn
import cn.torrivex.photo_frame.ui.MainActivity
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * The number the account is expected to hold after oneClickLogin. The current-phone screens
     * are compared against it.
     */
    private val phone = "13800138000"

    @Before
    fun fresh() {
        // Every test starts with an empty backend and no stored user, so the home screen opens
        // logged out.
        BackendStandIn.start().reset()
        forgetUser()
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * apply returns the activity so calls chain. Each waitFor lets the navigation finish before
     * the next click looks for a view on the new screen.
     */
    private fun MainActivity.toSettings() = apply {
        click(R.id.linear_mine)
        waitFor(R.id.mineFragment)
        click(R.id.linear_settings)
        waitFor(R.id.settingsFragment)
    }

    /** Logged in, home -> mine -> settings -> account. */
    private fun accountSafe() = startAtHome().apply {
        oneClickLogin()
        toSettings()
        click(R.id.linear_account)
        waitFor(R.id.accountSafeFragment)
    }

    /**
     * Requests a code and searches the raw JSON, so it matches only the compact "is_new_user":true
     * form. It returns false when the backend already has an account for that phone.
     */
    private fun isNewUser(phone: String) = backendCall("/api/sessions/send_verification_code?phone=$phone").contains("\"is_new_user\":true")

    @Test
    fun settingsKeepsTheWatermarkSwitchAndChecksLoginBeforeTheAccount() {
        val a = startAtHome().toSettings()
        // Taken while the settings screen is current, so its LiveData can still be inspected after
        // the screen is left.
        val settings = ViewModelProvider(a.screen())[UserViewModel::class.java]
        val watermark = a.findViewById<SwitchCompat>(R.id.switch_watermark)
        assertTrue(watermark.isChecked)
        watermark.performClick()
        // One click flips the switch, which starts checked, and stores false under
        // isVisibleWaterMark.
        assertFalse(prefs().getBoolean("isVisibleWaterMark", true))
        a.click(R.id.linear_account)
        // While logged out, the account entry leads to login instead of account safety.
        a.waitFor(R.id.loginFragment)
        a.click(R.id.iv_back)
        a.waitFor(R.id.settingsFragment)
        a.click(R.id.iv_back)
        a.waitFor(R.id.mineFragment)
        // The settings screen that was left keeps no observer that holds it.
        assertFalse(settings.isLoginValue.hasObservers())
    }

    @Test
    fun changeTheBoundPhoneWithACodeSentToTheNewOne() {
        val a = accountSafe()
        a.click(R.id.linear_change_bind_phone)
        a.waitFor(R.id.currentBindPhoneFragment)
        // Waits because the bound number appears only after it is loaded.
        idleUntil { a.text(R.id.tv_current_phone) == "当前绑定的手机号：$phone" }
        a.click(R.id.btn_to_change_bind)
        a.waitFor(R.id.changeBindPhoneFragment)
        val newPhone = "13700001111"
        a.type(R.id.et_phone, newPhone)
        a.click(R.id.get_code)
        idleUntil { toast() == "发送成功" }
        // The code is the one the backend recorded as last sent to the new number.
        a.type(R.id.et_code, BackendStandIn.lastCode(newPhone)!!)
        a.click(R.id.btn_submit)
        a.waitFor(R.id.currentBindPhoneFragment)
        assertEquals("换绑成功", toast())
        // After rebinding, the new number owns the account and the old one counts as new again.
        assertFalse(isNewUser(newPhone))
        assertTrue(isNewUser(phone))
    }

    @Test
    fun changeThePasswordAfterACodeToTheOldPhone() {
        val a = accountSafe()
        a.click(R.id.linear_modify_pwd)
        a.waitFor(R.id.modifyPwdFragment)
        idleUntil { a.text(R.id.tv_current_phone) == phone }
        a.click(R.id.get_code)
        idleUntil { toast() == "发送成功" }
        a.type(R.id.et_code, BackendStandIn.lastCode(phone)!!)
        a.click(R.id.btn_submit)
        // The password fields appear only once the code step has passed.
        idleUntil { a.findViewById<View>(R.id.linear_pwd).visibility == View.VISIBLE }
        a.type(R.id.et_new_pwd, "pwd888")
        a.type(R.id.et_confirm_pwd, "pwd888")
        a.click(R.id.btn_submit)
        a.waitFor(R.id.accountSafeFragment)
        // Checked through the backend: a password login with the new password must return code
        // 200.
        val login = backendCall("/api/sessions/password_login", """{"phone":"$phone","password":"pwd888"}""")
        assertTrue(login.contains("\"code\":200"))
    }

    @Test
    fun deleteTheAccountAfterConfirmingThenLoggedOut() {
        val a = accountSafe()
        a.click(R.id.linear_modify_pwd)
        a.waitFor(R.id.modifyPwdFragment)
        a.click(R.id.iv_back)
        a.waitFor(R.id.accountSafeFragment)
        a.click(R.id.linear_destroy)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        idleUntil { toast() == "注销成功" }
        // Advances the main looper one second so work posted after the toast runs before the
        // activity is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { a.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
        // nextStartedActivity consumes what it returns, so this null shows that exactly one
        // MainActivity was started.
        assertEquals(null, shadowOf(a).nextStartedActivity)
        assertEquals(null, storedUser())
        // The stored user is cleared and the phone is free on the backend again.
        assertTrue(isNewUser(phone))
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheAgreementsInTheWebPage() {
        val a = startAtHome()
        a.click(R.id.linear_mine)
        a.waitFor(R.id.mineFragment)
        a.click(R.id.linear_about)
        a.waitFor(R.id.aboutFragment)
        assertEquals("V1.3.2", a.text(R.id.tv_version))
        // Each triple holds the view to click, the expected page title and the type passed to
        // Constant.getPrivacyOrAgreeUrlOrServer for the expected URL.
        for ((id, title, type) in listOf(Triple(R.id.tv_privacy, "隐私政策", 1), Triple(R.id.tv_agreement, "用户协议", 2))) {
            a.click(id)
            a.waitFor(R.id.h5Fragment)
            assertEquals(title, a.text(R.id.tv_main_title))
            // The WebView is read as the first child of web_container's last child.
            val box = a.findViewById<ViewGroup>(R.id.web_container).run { getChildAt(childCount - 1) as ViewGroup }
            val web = box.getChildAt(0) as WebView
            assertEquals(Constant.getPrivacyOrAgreeUrlOrServer(a, type), shadowOf(web).lastLoadedUrl)
            a.click(R.id.iv_back)
            a.waitFor(R.id.aboutFragment)
        }
    }

}
