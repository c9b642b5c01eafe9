/*
 * Robolectric tests of the account ("mine") screen, driven through MainActivity. Each test starts
 * against a reset BackendStandIn with no cached database handle, opens the app at home, reaches
 * the mine screen through its bottom entry and, when needed, logs in first. One test walks the
 * member card, rating, contact, update check and logout with its relaunch. Others cover the
 * personal-info editor (avatar upload and rename), the feedback form, and how logged-out users are
 * routed to login. The private helpers only read views, move to the screen and click inside the
 * latest dialog, and they lean on idleUntil and waitFor so that network answers can arrive between
 * steps.
 */
package cn.torrivex.photo_frame

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.torrivex.photo_frame.stubs.BackendStandIn
import cn.torrivex.photo_frame.ui.MainActivity
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineTest {
    @Before
    fun fresh() {
        // Both resets are needed for every test: the backend's state and the static AppDatabase
        // handle would otherwise carry a user from an earlier test into this one.
        BackendStandIn.start().reset()
        forgetUser()
    }

    /**
     * Text of the most recent toast, or null if none has been shown yet; a toast from an earlier
     * step stays current until a newer one replaces it.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Reads the view's text as a String so that it can be compared with == inside an idleUntil
     * condition.
     */
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * apply returns the activity itself, so a call can chain straight on, as loggedIn does.
     */
    private fun MainActivity.toMine() = apply {
        click(R.id.linear_mine)
        waitFor(R.id.mineFragment)
    }

    /**
     * The order matters: oneClickLogin starts from home's VIP entry and ends back at home, and
     * only then does toMine move on.
     */
    private fun MainActivity.loggedIn() = apply { oneClickLogin() }.toMine()

    /**
     * Clicks a view inside the most recently created dialog; it throws if no dialog exists or the
     * dialog has no such id, so some callers first wait for isShowing.
     */
    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    @Test
    fun mineShowsTheMemberAndRatesContactsChecksUpdatesAndLogsOut() {
        // Registers the number and buys a trial from a separate session, so the member already has
        // an expiry date when the app later signs in as this number, which the name check below
        // confirms.
        val token = registerUser("13800138000")
        BackendStandIn.allowTrial(true)
        backendCall("/api/vips/create_trial_order", token = token)
        val a = startAtHome().loggedIn()
        idleUntil { a.text(R.id.tv_name) == "13800138000" }
        assertTrue(a.text(R.id.tv_vip_valid_until).startsWith("会员到期："))
        a.click(R.id.linear_evaluate)
        // The rating entry starts an activity whose data Uri uses the market scheme.
        assertEquals("market", shadowOf(a).nextStartedActivity.data!!.scheme)
        a.click(R.id.linear_contact)
        dialogClick(R.id.tv_online_contact)
        assertEquals(Intent.ACTION_MAIN, shadowOf(a).nextStartedActivity.action)
        a.click(R.id.linear_update)
        // The first update check only shows a toast; after the backend is told version code 10000,
        // the same click must bring up the alert with its title instead.
        idleUntil { toast() == "已是最新版本" }
        BackendStandIn.setLatestVersionCode(10000)
        a.click(R.id.linear_update)
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        a.click(R.id.linear_login_out)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialogClick(R.id.btn_agree)
        // The logout steps run only after a delayed post, so the looper's clock is pushed a full
        // second ahead before waiting for the activity to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { a.isFinishing }
        // Logout finishes this activity and starts a new MainActivity; the test builds that
        // activity from the very same intent to check that it opens at home and that mine then
        // shows the logged-out label.
        val next = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val b = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        b.waitFor(R.id.homeFragment)
        b.toMine()
        idleUntil { b.text(R.id.tv_name) == "点我登录" }
    }

    @Test
    fun personalInfoUploadsTheAvatarAndSavesTheName() {
        val a = startAtHome().loggedIn()
        a.click(R.id.linear_user_info)
        a.waitFor(R.id.personalMsgFragment)
        // Granted before the click so that the avatar entry starts the ACTION_PICK picker, which
        // the next lines expect.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        a.click(R.id.linear_modify_photo)
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val photo = File(a.cacheDir, "me.png")
        // An 8×8 PNG written to the cache is handed back as the picker's result through a file
        // Uri.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The avatar counts as uploaded only once the stored user holds a URL under the backend's
        // /files/ path.
        idleUntil { storedUser()?.avatar?.startsWith(BackendStandIn.url + "/files/") == true }
        a.click(R.id.linear_modify_user_name)
        a.waitFor(R.id.modifyUserNameFragment)
        // Before any rename, the name field is filled with the phone number the user logged in
        // with.
        idleUntil { a.text(R.id.et_user_name) == "13800138000" }
        a.type(R.id.et_user_name, "小明")
        a.click(R.id.btn_save)
        a.waitFor(R.id.personalMsgFragment)
        assertEquals("小明", storedUser()!!.userName)
        assertTrue(storedUser()!!.avatar.startsWith(BackendStandIn.url))
    }

    @Test
    fun feedbackRefusesAnEmptyTextAndSubmits() {
        val a = startAtHome().loggedIn()
        a.click(R.id.linear_feedback)
        a.waitFor(R.id.feedbackFragment)
        a.click(R.id.btn_submit)
        assertEquals("请输入反馈内容", toast())
        a.type(R.id.et_feedback_content, "希望多些相框")
        a.click(R.id.btn_submit)
        a.waitFor(R.id.mineFragment)
        assertEquals("提交成功，感谢您的反馈", toast())
        // single() throws unless the backend holds exactly one feedback entry, so a double submit
        // would also fail here.
        assertEquals("希望多些相框", BackendStandIn.feedback().single().content)
    }

    @Test
    fun mineSendsLoggedOutUsersToLoginAndLoggedInUsersOn() {
        val a = startAtHome().toMine()
        // Built from the mine fragment itself, so this is the fragment-scoped UserViewModel whose
        // LiveData is checked for observers after the screen is left.
        val mine = ViewModelProvider(a.screen())[UserViewModel::class.java]
        idleUntil { a.text(R.id.tv_name) == "点我登录" }
        // While logged out, each of these three entries must lead to login, and back must return
        // to mine.
        for (entry in listOf(R.id.linear_user_info, R.id.linear_feedback, R.id.linear_login_out)) {
            a.click(entry)
            a.waitFor(R.id.loginFragment)
            a.click(R.id.iv_back)
            a.waitFor(R.id.mineFragment)
        }
        a.click(R.id.iv_back)
        a.waitFor(R.id.homeFragment)
        // The mine screen that was left keeps no observer that holds it.
        assertFalse(listOf(mine.loginOutState, mine.isLoginValue, mine.updateInfo).any { it.hasObservers() })
        a.loggedIn()
        a.click(R.id.linear_user_info)
        a.waitFor(R.id.personalMsgFragment)
        a.click(R.id.iv_back)
        a.waitFor(R.id.mineFragment)
        a.click(R.id.linear_login_out)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialogClick(R.id.btn_disagree)
        // Choosing disagree in the logout dialog must keep the user on the mine screen.
        assertEquals(R.id.mineFragment, a.nav().currentDestination?.id)
    }
}
