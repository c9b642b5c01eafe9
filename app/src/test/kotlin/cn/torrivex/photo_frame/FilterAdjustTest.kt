/*
 * Robolectric tests of the classic editor's filter and adjust screens, each opened from a tab,
 * which map one shared seek bar onto a parameter of the current GPUImage filter. checkRange takes
 * a rule of six space-separated fields: the parameter name, the bar's min, max and default, then
 * the parameter's value at the default and at max. It taps the option, compares the bar, and reads
 * the parameter by reflection through the screen's imageFilter field. Ok returns to the photo
 * screen with flag 1 and the filtered bitmap, and close returns with flag 11.
 */
package cn.torrivex.photo_frame

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.torrivex.photo_frame.stubs.BackendStandIn
import cn.torrivex.photo_frame.ui.MainActivity
import cn.torrivex.photo_frame.ui.home.adapter.AdjustOptionAdapter
import cn.torrivex.photo_frame.ui.home.adapter.FilterImageAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterAdjustTest {
    @Before
    fun backend() {
        // Every test starts from a reset backend and no user.
        BackendStandIn.start().reset()
        forgetUser()
    }

    /** Editor tab [tab] -> the filter or adjust screen [screen], its option list loaded. */
    private fun MainActivity.open(tab: Int, screen: Int, list: Int): RecyclerView {
        click(tab)
        idleUntil { nav().currentDestination?.id == screen }
        // After the destination appears, the method also waits for the option list to have items,
        // since the options load after the screen shows.
        return findViewById<RecyclerView>(list).also { rv -> idleUntil { (rv.adapter?.itemCount ?: 0) > 0 } }
    }

    private fun MainActivity.bar() = findViewById<SeekBar>(R.id.seekbar)

    /** The parameter [name] of the filter the screen now applies. */
    private fun MainActivity.param(name: String) = screen().field("imageFilter")!!.field(name)

    /** Taps option [i] and checks the bar's range and default and what its ends set the filter to. */
    private fun MainActivity.checkRange(rv: RecyclerView, i: Int, rule: String) {
        // The sixth field needs the component6 defined below, because Kotlin's List provides only
        // component1 to component5.
        val (name, min, max, start, atStart, atMax) = rule.split(" ")
        rv.clickItem(i)
        // The rule string is the failure message, so a mismatch names its filter; "gamma 1 300 120
        // 1.2 3" expects min 1, max 300 and progress 120.
        assertEquals(rule, listOf(min, max, start).map { it.toInt() }, listOf(bar().min, bar().max, bar().progress))
        // The value is read as a Number because filter fields differ in type, and compared within
        // 1e-6.
        assertEquals(rule, atStart.toFloat(), (param(name) as Number).toFloat(), 1e-6f)
        // Setting progress in code also notifies the bar's listener; for gamma, max 300 then gives
        // 3.
        bar().progress = bar().max
        assertEquals(rule, atMax.toFloat(), (param(name) as Number).toFloat(), 1e-6f)
    }

    /**
     * Lets checkRange destructure the sixth field of a split rule.
     */
    private operator fun <T> List<T>.component6() = this[5]

    @Test
    fun filtersShowAsThumbnailsAndTheChosenOneComesBack() {
        val activity = startAtHome().openClassicEditor()
        var rv = activity.open(R.id.rb4, R.id.filterFragment, R.id.image_filter_rv)
        val thumbs = (rv.adapter as FilterImageAdapter).data
        assertEquals("纯净 灰色 怀旧 曝光 油画 渐晕 猫眼 卡通 浮雕 素描 排线 印刷 像素", thumbs.joinToString(" ") { it.title })
        // Every thumbnail is 60 by 80 pixels.
        assertTrue(thumbs.all { it.bitmap.width == 60 && it.bitmap.height == 80 })
        activity.click(R.id.iv_close)
        idleUntil { activity.nav().currentDestination?.id == R.id.imageSelectFragment }
        // Closing without choosing returns to the photo screen with flag 11.
        assertEquals(11, activity.screen().arguments!!.getInt("flag"))
        rv = activity.open(R.id.rb4, R.id.filterFragment, R.id.image_filter_rv)
        rv.clickItem(2)
        // The tapped item is the only checked one, and its id equals its position, 2.
        assertEquals(2, (rv.adapter as FilterImageAdapter).data.single { it.isCheck == 1 }.id)
        activity.bar().progress = 250
        // Progress 250 gives gamma 2.5, which is progress / 100 for this filter.
        assertEquals(2.5f, activity.param("gamma"))
        assertEquals("250", activity.findViewById<TextView>(R.id.tv_progress).text.toString())
        // The filtered bitmap is taken from the screen's gpuImage field before ok, and ok must
        // pass back this same object.
        val filtered = activity.screen().field("gpuImage")!!.let { (it as jp.co.cyberagent.android.gpuimage.GPUImage).bitmapWithFilterApplied }
        activity.click(R.id.iv_ok)
        idleUntil { activity.nav().currentDestination?.id == R.id.imageSelectFragment }
        val args = activity.screen().arguments!!
        assertEquals(1, args.getInt("flag"))
        assertSame(filtered, args.getParcelable<Bitmap>("bitmap"))
        idleUntil { activity.findViewById<ImageView>(R.id.iv_photo).drawable != null }
    }

    @Test
    fun adjustmentsDriveTheFilterAndComeBack() {
        val activity = startAtHome().openClassicEditor()
        val rv = activity.open(R.id.rb5, R.id.adjustFragment, R.id.adjust_rv)
        assertEquals("亮度 对比度 饱和度 锐度 模糊 色调", (rv.adapter as AdjustOptionAdapter).data.joinToString(" ") { it.title })
        rv.clickItem(1)
        // Only the tapped option is checked: isCheck is 1 for it and 0 for the rest.
        assertEquals(listOf(0, 1, 0, 0, 0, 0), (rv.adapter as AdjustOptionAdapter).data.map { it.isCheck })
        activity.bar().progress = 250
        // Contrast also follows progress / 100, so 250 gives 2.5.
        assertEquals(2.5f, activity.param("contrast"))
        activity.click(R.id.iv_ok)
        idleUntil { activity.nav().currentDestination?.id == R.id.imageSelectFragment }
        assertEquals(1, activity.screen().arguments!!.getInt("flag"))
        assertNotNull(activity.screen().arguments!!.getParcelable<Bitmap>("bitmap"))
        activity.open(R.id.rb5, R.id.adjustFragment, R.id.adjust_rv)
        activity.click(R.id.iv_close)
        idleUntil { activity.nav().currentDestination?.id == R.id.imageSelectFragment }
        // Close from the adjust screen also returns with flag 11.
        assertEquals(11, activity.screen().arguments!!.getInt("flag"))
    }

    @Test
    fun eachFilterMapsItsBarRange() {
        val activity = startAtHome().openClassicEditor()
        val rv = activity.open(R.id.rb4, R.id.filterFragment, R.id.image_filter_rv)
        val rules = mapOf(
            0 to "brightness 20 100 20 0.2 1", 2 to "gamma 1 300 120 1.2 3", 3 to "threshold 0 100 50 0.5 1",
            4 to "radius 0 10 3 3 10", 5 to "vignetteEnd 35 200 100 1 2", 6 to "refractiveIndex 0 100 71 0.71 1",
            7 to "colorLevels 1 256 1 1 256", 8 to "intensity 0 4 1 1 4", 10 to "crossHatchSpacing 1 10 3 0.03 0.1",
            11 to "fractionalWidthOfAPixel 1 10 1 0.01 0.1", 12 to "pixel 1 10 1 1 10")
        // Filters 1 and 9 are absent from the rules because they take no value.
        for ((i, rule) in rules) activity.checkRange(rv, i, rule)
        for (i in listOf(5, 8)) activity.checkRange(rv, i, rules.getValue(i)) // a lower range after a higher min
        for (i in listOf(1, 9)) { // grayscale and sketch take no value: the bar is off
            rv.clickItem(i)
            assertFalse(activity.bar().isEnabled)
        }
    }

    @Test
    fun eachAdjustmentMapsItsBarRange() {
        val activity = startAtHome().openClassicEditor()
        val rv = activity.open(R.id.rb5, R.id.adjustFragment, R.id.adjust_rv)
        // Rules follow the list order, so index i is the option. For example, hue runs from 0 to
        // 200 with default 90, and its parameter equals the progress.
        listOf("brightness -100 100 0 0 1", "contrast 0 400 100 1 4", "saturation 0 200 100 1 2",
            "sharpness -400 400 0 0 4", "blurSize 0 200 100 1 2", "hue 0 200 90 90 200")
            .forEachIndexed { i, rule -> activity.checkRange(rv, i, rule) }
    }
}
