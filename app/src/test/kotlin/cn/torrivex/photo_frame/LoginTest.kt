/*
 * Robolectric tests of the login flows: one-click login from the VIP entry, SMS login of a new
 * user followed by setting a password, a forgotten-password reset, and the order of the form's
 * input checks. Codes the app sends are read back with BackendStandIn.lastCode, and
 * BackendStandIn.tracks shows reported usage. toPwdLogin and sendCode are MainActivity extensions
 * that wait for destinations and toasts before returning.
 */
package cn.torrivex.photo_frame

import android.text.InputType
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.torrivex.photo_frame.stubs.BackendStandIn
import cn.torrivex.photo_frame.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * All SMS and password steps use this number, and sendCode reads the code sent to it.
     */
    private val phone = "13912345678"

    @Before
    fun fresh() {
        BackendStandIn.start().reset()
        forgetUser()
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Home -> VIP entry -> login -> other ways -> SMS-code/password login. */
    private fun MainActivity.toPwdLogin() {
        click(R.id.linear_vip)
        waitFor(R.id.loginFragment)
        click(R.id.btn_other_login)
        waitFor(R.id.loginPwdFragment)
    }

    /** The eye icon shows the password as text, keeping the text keyboard. */
    private fun MainActivity.assertShownAsText(vararg ids: Int) = ids.forEach {
        // The visible state is text class with the visible-password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, findViewById<EditText>(it).inputType)
    }

    private fun MainActivity.sendCode(id: Int = R.id.get_code): String {
        click(id)
        // Waits for the success toast; the code is then read for phone, so a caller must have
        // typed that same number.
        idleUntil { toast() == "发送成功" }
        // The send button stays disabled after a successful send.
        assertFalse(findViewById<View>(id).isEnabled)
        return BackendStandIn.lastCode(phone)!!
    }

    @Test
    fun oneClickLoginFromTheVipEntryGoesHomeAndReportsUsage() {
        val a = startAtHome()
        a.click(R.id.linear_vip)
        a.waitFor(R.id.loginFragment)
        val privacy = a.findViewById<TextView>(R.id.tv_privacy)
        (privacy.text as Spanned).getSpans(0, privacy.length(), ClickableSpan::class.java)[1].onClick(privacy)
        a.waitFor(R.id.h5Fragment)
        assertEquals("《用户协议》", a.findViewById<TextView>(R.id.tv_main_title).text)
        a.click(R.id.iv_back)
        a.waitFor(R.id.loginFragment)
        // One-click login shows a masked number, while the tracked phone checked later is the full
        // number.
        idleUntil { a.findViewById<TextView>(R.id.tv_local_phone).text == "138****8000" }
        a.click(R.id.btn_local_login)
        // Login without the agreement box ticked only gives a toast.
        assertEquals("请先仔细阅读协议并勾选，然后再点击登录", toast())
        a.click(R.id.frame_check)
        a.click(R.id.btn_local_login)
        a.waitFor(R.id.homeFragment)
        // Usage is reported after home appears, so the test waits for the first track.
        idleUntil { BackendStandIn.tracks().isNotEmpty() }
        assertEquals("13800138000", BackendStandIn.tracks()[0]["phone"])
    }

    @Test
    fun smsLoginOfANewUserSetsAPasswordThenGoesHome() {
        val a = startAtHome()
        a.click(R.id.linear_mine)
        a.waitFor(R.id.mineFragment)
        a.click(R.id.linear_user_info)
        a.waitFor(R.id.loginFragment)
        a.click(R.id.btn_other_login)
        a.waitFor(R.id.loginPwdFragment)
        a.type(R.id.et_phone, phone)
        a.type(R.id.et_pwd_code, a.sendCode())
        a.click(R.id.check_agree)
        a.click(R.id.btn_login)
        a.waitFor(R.id.loginModifyPwdFragment)
        // Each pair must be refused with its toast, 123456 for the first and a mismatch for the
        // second, leaving the screen in place.
        for ((pwd, confirm, refusal) in listOf(Triple("123456", "123456", "请输入密码"), Triple("abc123", "abc124", "两次密码输入不一致"))) {
            a.type(R.id.et_new_pwd, pwd)
            a.type(R.id.et_confirm_pwd, confirm)
            a.click(R.id.btn_submit)
            assertEquals(refusal, toast())
        }
        a.click(R.id.iv_pwd_is_visible1)
        // One eye icon switches both password fields to visible text.
        a.assertShownAsText(R.id.et_new_pwd, R.id.et_confirm_pwd)
        a.type(R.id.et_confirm_pwd, "abc123")
        val logged = StringBuilder() // what the app's request log writes
        // A java.util.logging handler on the logger named okhttp3.OkHttpClient collects request
        // log lines, so the test can check that the password request was logged without the
        // password value.
        val log = object : java.util.logging.Handler() {
            override fun publish(record: java.util.logging.LogRecord) { logged.appendLine(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        val okHttpLog = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient")
        okHttpLog.addHandler(log)
        a.click(R.id.btn_submit)
        a.waitFor(R.id.homeFragment)
        // Removed right after the request, so later tests do not write into this builder.
        okHttpLog.removeHandler(log)
        assertTrue(logged.contains("set_new_password") && !logged.contains("abc123"))
        idleUntil { BackendStandIn.tracks().any { it["phone"] == phone } }
        // The new password is then accepted by a direct password login against the backend, which
        // answers with code 200.
        assertTrue(backendCall("/api/sessions/password_login", """{"phone":"$phone","password":"abc123"}""").contains("\"code\":200"))
    }

    @Test
    fun forgottenPasswordIsResetAfterTheCodeAndThenLogsIn() {
        // The phone is registered first, so the reset flow has an account to change.
        registerUser(phone)
        val a = startAtHome()
        a.toPwdLogin()
        a.click(R.id.tv_forget_pwd)
        a.waitFor(R.id.forgetPwdFragment)
        a.type(R.id.et_phone, phone)
        a.click(R.id.btn_submit)
        // The code row appears only after the first submit.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.linear_code).visibility)
        a.type(R.id.et_pwd_code, a.sendCode())
        a.click(R.id.btn_submit)
        idleUntil { a.findViewById<TextView>(R.id.tv_title).text == "设置新密码" }
        // On the new-password step the phone and code fields take the new password and its
        // confirmation.
        a.type(R.id.et_phone, "new123")
        a.type(R.id.et_pwd_code, "new123")
        a.click(R.id.btn_submit)
        a.waitFor(R.id.loginPwdFragment)
        a.click(R.id.tv_pwd_login)
        a.type(R.id.et_phone, phone)
        a.type(R.id.et_pwd_code, "new123")
        a.click(R.id.check_agree)
        a.click(R.id.btn_login)
        a.waitFor(R.id.homeFragment)
    }

    @Test
    fun loginChecksThePhoneCodePasswordAndAgreementAndTheBackendRefusesAWrongCode() {
        val a = startAtHome()
        a.toPwdLogin()
        a.click(R.id.btn_login)
        assertEquals("请输入手机号", toast())
        // A ten-digit number starting with 2 fails the format check.
        a.type(R.id.et_phone, "2391234567")
        a.click(R.id.btn_login)
        assertEquals("手机号码格式错误", toast())
        a.type(R.id.et_phone, phone)
        a.click(R.id.btn_login)
        assertEquals("请输入验证码", toast())
        a.type(R.id.et_pwd_code, "000000")
        a.click(R.id.btn_login)
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", toast())
        a.click(R.id.check_agree)
        val code = a.sendCode()
        // Picks a code that surely differs from the one sent.
        a.type(R.id.et_pwd_code, if (code == "000000") "111111" else "000000")
        a.click(R.id.btn_login)
        idleUntil { toast() == "验证码错误" }
        a.click(R.id.tv_pwd_login)
        a.type(R.id.et_pwd_code, "")
        a.click(R.id.btn_login)
        assertEquals("请输入密码", toast())
        a.type(R.id.et_pwd_code, "abc123")
        a.click(R.id.iv_pwd_is_visible)
        a.assertShownAsText(R.id.et_pwd_code)
        a.click(R.id.btn_login)
        idleUntil { toast() == "该手机号未注册" }
        // A refused login leaves the user on the password login screen.
        assertEquals(R.id.loginPwdFragment, a.nav().currentDestination?.id)
    }
}
