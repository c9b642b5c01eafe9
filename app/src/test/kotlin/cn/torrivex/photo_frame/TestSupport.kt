/*
 * Shared helpers for the Robolectric tests. idleUntil is the core: it pumps the main looper until
 * a condition holds or a deadline passes, and almost every other helper waits through it. The
 * helpers launch the app at home with consent already given, clear the cached database handle,
 * drive screens by view and destination ids, and reach the backend over HTTP as a second device
 * would. Further helpers read the stored user off the main thread, answer the system photo picker,
 * read private fields by reflection and count lifecycle observers to find screens that leave some
 * behind.
 */
package cn.torrivex.photo_frame

import android.content.Context
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import cn.torrivex.photo_frame.stubs.BackendStandIn
import cn.torrivex.photo_frame.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds; network calls answer on other threads meanwhile. */
fun idleUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
    // The deadline uses wall-clock time because background threads answer in real time. The
    // condition is checked after every looper pass, so even a zero timeout gets one pass. Past the
    // deadline, check throws IllegalStateException.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        // Sleeping briefly gives worker threads a chance to post their results before the next
        // pass.
        Thread.sleep(10)
    }
}

/**
 * The preference file that holds the agree flag which StartTest and startAtHome use.
 */
fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("photoFrameSp", Context.MODE_PRIVATE)

/**
 * Throws ClassCastException if the container holds anything other than a NavHostFragment.
 */
fun MainActivity.nav(): NavController =
    (supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController

/** Starts the app as a user who already agreed to the privacy terms and waits for the home screen. */
fun startAtHome(): MainActivity {
    BackendStandIn.start()
    // commit writes synchronously, so the flag is in place before the activity is created on the
    // next line.
    prefs().edit().putBoolean("agree", true).commit()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idleUntil { activity.nav().currentDestination?.id == R.id.homeFragment }
    return activity
}

/** Drops the database handle a previous test's app left in AppDatabase's static field, so each test starts logged out. */
fun forgetUser() {
    // The field is static, so it is set with a null receiver; the next getInstance call then has
    // to open a fresh database.
    cn.torrivex.photo_frame.data.db.AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}

/** Clicks the view [id] of the current screen. */
fun MainActivity.click(id: Int) = findViewById<android.view.View>(id).performClick()

/**
 * Sets the text directly, without key events, so text watchers see a single change.
 */
fun MainActivity.type(id: Int, text: String) = findViewById<android.widget.EditText>(id).setText(text)

/** Waits until the screen [id] is shown. */
fun MainActivity.waitFor(id: Int) = idleUntil { nav().currentDestination?.id == id }

/** Home -> VIP entry (logged out: login) -> one-click login with the box ticked -> home. */
fun MainActivity.oneClickLogin() {
    click(R.id.linear_vip)
    waitFor(R.id.loginFragment)
    // Waits until the local phone number is shown before ticking the agreement box and logging in.
    idleUntil { findViewById<android.widget.TextView>(R.id.tv_local_phone).text.isNotEmpty() }
    click(R.id.frame_check)
    click(R.id.btn_local_login)
    waitFor(R.id.homeFragment)
}

/** Calls the backend stand-in over HTTP, as another device would, and answers the response text. */
fun backendCall(path: String, body: String = "", token: String = "", method: String = "POST"): String =
    (java.net.URL(BackendStandIn.start().url + path).openConnection() as java.net.HttpURLConnection).run {
        requestMethod = method
        setRequestProperty("Authorization", token)
        if (body.isNotEmpty()) { doOutput = true; outputStream.use { it.write(body.toByteArray()) } }
        inputStream.use { String(it.readBytes()) }
    }

/** Registers [phone] at the backend by an SMS-code login from another device; answers that session's token. */
fun registerUser(phone: String): String {
    backendCall("/api/sessions/send_verification_code?phone=$phone")
    // The verification code is read from the backend's record of the last code sent to this phone,
    // and the token comes from the data object in the response.
    val login = backendCall("/api/sessions/verification_code_login", """{"phone":"$phone","verification_code":"${BackendStandIn.lastCode(phone)}"}""")
    return org.json.JSONObject(login).getJSONObject("data").getString("token")
}

/** The user the app keeps in its database (read off the main thread, as Room wants). */
fun storedUser(): cn.torrivex.photo_frame.data.User? {
    var user: cn.torrivex.photo_frame.data.User? = null
    // join blocks until the read finishes; firstOrNull gives null when no user row is stored.
    kotlin.concurrent.thread { user = cn.torrivex.photo_frame.data.db.AppDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().getUser().firstOrNull() }.join()
    return user
}

/** Grants the media permissions HomeFragment and SaveFragment ask for (API 33+). */
fun grantMedia() = shadowOf(RuntimeEnvironment.getApplication())
    .grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)

/** Clicks the view [viewId] and waits for the destination [destination]. */
fun MainActivity.clickTo(viewId: Int, destination: Int) {
    click(viewId)
    waitFor(destination)
}

/** The fragment the nav host shows. */
fun MainActivity.screen(): androidx.fragment.app.Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.primaryNavigationFragment!!

/** Once the list holds item [position] (not just its empty view), scrolls it into view and clicks it (or its child [childId]). */
fun androidx.recyclerview.widget.RecyclerView.clickItem(position: Int, childId: Int = 0) {
    // Counts data rather than itemCount where it can: with only an empty view, itemCount is 1
    // while data is 0, so position 0 must not count as present.
    idleUntil { ((adapter as? com.chad.library.adapter.base.BaseQuickAdapter<*, *>)?.data?.size ?: adapter?.itemCount ?: 0) > position }
    scrollToPosition(position)
    // After scrolling, the holder exists only once layout has run, so the click waits for it.
    idleUntil { findViewHolderForAdapterPosition(position) != null }
    val item = findViewHolderForAdapterPosition(position)!!.itemView
    (if (childId == 0) item else item.findViewById(childId)).performClick()
    // One looper pass runs whatever the click posted before the caller looks again.
    shadowOf(Looper.getMainLooper()).idle()
}

fun toast(): String? = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.toString()


/** A private field of [this] or of a superclass, read as the app's own code sees it. */
fun Any.field(name: String): Any? = generateSequence<Class<*>>(javaClass) { it.superclass }
    .firstNotNullOf { c -> c.declaredFields.find { it.name == name } }.apply { isAccessible = true }.get(this)

/** From home: signs in through the app's SMS-code login with the code the backend sent, then back home. */
fun MainActivity.signInBySms(phone: String): MainActivity {
    val nav = nav()
    // Goes straight to the SMS login screen instead of reaching it through the app's own entries.
    nav.navigate(R.id.loginPwdFragment)
    idleUntil { nav.currentDestination?.id == R.id.loginPwdFragment }
    findViewById<android.widget.EditText>(R.id.et_phone).setText(phone)
    findViewById<android.view.View>(R.id.get_code).performClick()
    // Sending the code is asynchronous, so the helper waits until the backend has a code for this
    // phone before typing it.
    idleUntil { BackendStandIn.lastCode(phone) != null }
    findViewById<android.widget.EditText>(R.id.et_pwd_code).setText(BackendStandIn.lastCode(phone))
    findViewById<android.widget.CheckBox>(R.id.check_agree).isChecked = true
    findViewById<android.view.View>(R.id.btn_login).performClick()
    idleUntil { nav.currentDestination?.id != R.id.loginPwdFragment }
    // Inclusive is false, so home stays on the back stack and becomes the current screen.
    nav.popBackStack(R.id.homeFragment, false)
    idleUntil { nav.currentDestination?.id == R.id.homeFragment }
    return this
}

/** Answers the system picker the screen started with a small PNG written to the app's cache. */
fun MainActivity.pickPhoto() {
    val pick = shadowOf(this).nextStartedActivityForResult.intent
    // check throws IllegalStateException if the screen started anything other than a pick intent.
    check(pick.action == android.content.Intent.ACTION_PICK)
    val file = java.io.File(cacheDir, "photo.png")
    java.io.FileOutputStream(file).use {
        android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.ARGB_8888)
            .apply { eraseColor(android.graphics.Color.BLUE) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
    }
    shadowOf(this).receiveResult(pick, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
    // Returns only once the editor shows the picked 60×80 photo.
    idleUntil { findViewById<android.widget.ImageView>(R.id.iv_photo).drawable != null }
}

/** Home -> "经典编辑" -> classic editor (media permissions granted); [pick] answers its picker with a photo. */
fun MainActivity.openClassicEditor(pick: Boolean = true): MainActivity {
    // Granted before the click, so the editor finds the permissions already held.
    grantMedia()
    click(R.id.linear_classic)
    idleUntil { nav().currentDestination?.id == R.id.imageSelectFragment }
    if (pick) pickPhoto()
    return this
}

/** Observers on the activity's lifecycle and on the shown screen's view: a screen that is left must leave none behind. */
fun MainActivity.observers() = listOf(lifecycle, screen().viewLifecycleOwner.lifecycle)
    .sumOf { (it as androidx.lifecycle.LifecycleRegistry).observerCount }
