/*
 * Tests of the single and batch photo pickers against images added to MediaStoreStandIn. Setup
 * resets the backend, drops the cached user, installs a fresh media store and grants media
 * permissions, so each test begins logged out with an empty gallery. The grid helper waits until a
 * list's adapter holds an exact number of items, so clicks never land on a list that is still
 * loading. The tests cover paging and a 3:4 crop for the editor, the repository's gallery flow,
 * the prompt for an empty selection, pick order with unpicking, and the limits of two to nine
 * photos.
 */
package cn.torrivex.photo_frame

import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.torrivex.photo_frame.data.repository.PhotoFrameRepository
import cn.torrivex.photo_frame.stubs.BackendStandIn
import cn.torrivex.photo_frame.stubs.MediaStoreStandIn
import cn.torrivex.photo_frame.ui.MainActivity
import cn.torrivex.photo_frame.ui.image.ImageFragment
import cn.torrivex.photo_frame.ui.image.adapter.GalleryImageAdapter
import cn.torrivex.photo_frame.ui.image.adapter.SelectImageAdapter
import com.anythink.banner.api.ATBannerView
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhotoPickTest {
    /**
     * Replaced in every setup; addImage returns the file path that the adapters expose as
     * realPath.
     */
    private lateinit var store: MediaStoreStandIn

    @Before
    fun backend() {
        BackendStandIn.start().reset()
        forgetUser()
        store = MediaStoreStandIn.install()
        grantMedia()
    }

    private fun MainActivity.grid(id: Int, size: Int): RecyclerView {
        val grid = findViewById<RecyclerView>(id)
        // Waits for an exact size, not a minimum, so the first page is fully loaded and no later
        // page has arrived yet; the cast fails if the adapter is not a BaseQuickAdapter.
        idleUntil { (grid.adapter as BaseQuickAdapter<*, *>).data.size == size }
        return grid
    }

    @Test
    fun singlePhotoPagesPicksAndCropsAtThreeToFourForTheEditor() {
        // 61 images exist, but the grid's first page holds 60; the large image is added last and
        // is expected to appear first.
        repeat(60) { store.addImage(240, 320) }
        val big = store.addImage(1600, 2000)
        val activity = startAtHome()
        activity.clickTo(R.id.btn_add, R.id.imageFragment)
        val grid = activity.grid(R.id.image_select_rv, 60)
        val adapter = grid.adapter as GalleryImageAdapter
        val screen = activity.screen() as ImageFragment
        assertTrue(activity.findViewById<ViewGroup>(R.id.frame_banner).getChildAt(0) is ATBannerView)
        assertEquals(big, adapter.data[0].realPath)
        // Opening the screen already selects the first image as its source.
        assertEquals(adapter.data[0].path, screen.sourceUri.toString())
        grid.clickItem(1)
        assertEquals(adapter.data[1].path, screen.sourceUri.toString())
        assertEquals(adapter.data[1].path, adapter.currPath)
        // Clicking the last loaded item, index 59, must load the next page and bring the list to
        // all 61 images.
        grid.clickItem(59)
        idleUntil { adapter.data.size == 61 }
        grid.clickItem(0)
        val source = screen.sourceUri!!
        activity.clickTo(R.id.iv_next, R.id.frameFragment)
        val args = activity.nav().currentBackStackEntry!!.arguments!!
        assertEquals("single", args.getString("type"))
        assertEquals(source, args.getParcelable<Uri>("sourceUri"))
        // The editor receives frame index 1 and scene index -1 for a single photo.
        assertEquals(1 to -1, args.getInt("frameIndex") to args.getInt("sceneIndex"))
        val crop = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(args.getString("cropImgPath"), crop)
        // The 1600×2000 source is cropped to 3:4 at width 1024: 1024 × 4 / 3 = 1365.33, which
        // comes to 1365 rows.
        assertEquals(1024 to 1365, crop.outWidth to crop.outHeight)
    }

    @Test
    fun galleryImageListAnswersWithTheStoredPhotos() {
        val paths = List(3) { store.addImage() }
        val activity = startAtHome()
        val dao = cn.torrivex.photo_frame.data.db.AppDatabase.getInstance(activity).userDao()
        var images: List<com.luck.picture.lib.entity.LocalMedia>? = null
        // The flow is collected on a worker thread with runBlocking, which leaves the main looper
        // free for idleUntil to pump while it waits.
        kotlin.concurrent.thread {
            images = kotlinx.coroutines.runBlocking { PhotoFrameRepository(dao).getGalleryImageList(activity).first() }
        }
        idleUntil { images != null }
        // Compared as sets, so the order in which the repository lists the photos does not matter.
        assertEquals(paths.toSet(), images!!.map { it.realPath }.toSet())
    }

    @Test
    fun noPhotoAsksForOne() {
        val activity = startAtHome()
        activity.clickTo(R.id.btn_add, R.id.imageFragment)
        activity.findViewById<View>(R.id.iv_next).performClick()
        assertEquals("请先选择图片", toast())
        // With nothing picked, next only shows a toast and the picker stays open.
        assertEquals(R.id.imageFragment, activity.nav().currentDestination?.id)
    }

    @Test
    fun batchPicksAndUnpicksAndOpensTheEditorWithThePathsInOrder() {
        repeat(5) { store.addImage() }
        val activity = startAtHome()
        activity.clickTo(R.id.linear_batch, R.id.batchImageFragment)
        val grid = activity.grid(R.id.batch_image_select_rv, 5)
        val picked = activity.findViewById<RecyclerView>(R.id.select_img_rv)
        val paths = (grid.adapter as GalleryImageAdapter).data.map { it.path }
        // Picks 3, 0, 4 and 1, then clicking 0 again unpicks it, leaving [3, 4, 1]. Removing
        // position 1 in the picked list drops 4, which leaves [3, 1].
        listOf(3, 0, 4, 1).forEach { grid.clickItem(it) }
        grid.clickItem(0)
        picked.clickItem(1, R.id.iv_close_list)
        val count = activity.findViewById<TextView>(R.id.tv_select_img_count)
        assertEquals("已选择2张", count.text)
        assertEquals(listOf(paths[3], paths[1]), (picked.adapter as SelectImageAdapter).data.map { it.path })
        // The grid's selection must follow a removal made in the picked list.
        assertEquals(setOf(paths[3], paths[1]), (grid.adapter as GalleryImageAdapter).selectedKeys)
        activity.clickTo(R.id.iv_next, R.id.frameFragment)
        val args = activity.nav().currentBackStackEntry!!.arguments!!
        assertEquals("multi", args.getString("type"))
        // The editor gets the paths in pick order, not in gallery order.
        assertEquals(listOf(paths[3], paths[1]), args.getStringArrayList("paths"))
    }

    @Test
    fun batchTakesTwoToNinePhotos() {
        repeat(10) { store.addImage(240, 320) }
        val activity = startAtHome()
        activity.clickTo(R.id.linear_batch, R.id.batchImageFragment)
        val grid = activity.grid(R.id.batch_image_select_rv, 10)
        val next = activity.findViewById<View>(R.id.iv_next)
        grid.clickItem(0)
        next.performClick()
        // A single photo is not enough to go on.
        assertEquals("请至少选择2张图片", toast())
        (1..9).forEach { grid.clickItem(it) }
        // Nine more clicks make ten picks, so the tenth, item 9, is refused with a toast and the
        // count stays at nine.
        assertEquals("最多选择9张图片", toast())
        assertEquals("已选择9张", activity.findViewById<TextView>(R.id.tv_select_img_count).text)
        // Unpicking item 0 frees a slot, so item 9 can now be picked and the count is back at
        // nine.
        grid.clickItem(0)
        grid.clickItem(9)
        assertEquals("已选择9张", activity.findViewById<TextView>(R.id.tv_select_img_count).text)
        activity.clickTo(R.id.iv_next, R.id.frameFragment)
    }
}
