/*
 * Shows a full-width bottom sheet of local images in a three-column grid and hands the path of the
 * tapped image to callback. Pages of 60 images are queried from device media on background
 * coroutines, and each result goes to photoFrameViewModel.getLocalMediaList. The view model's
 * loadState then drives a ListObserver, which fills the adapter and updates pageNum. The load-more
 * listener reads pageNum to pick the next page. initView needs the binding inflated in onCreate.
 */
package cn.torrivex.photo_frame.widget

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.vm.ListObserver
import cn.torrivex.photo_frame.databinding.DialogImageReplaceBinding
import cn.torrivex.photo_frame.ui.image.adapter.GalleryImageAdapter
import cn.torrivex.photo_frame.viewmodel.PhotoFrameViewModel

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.luck.picture.lib.loader.LocalMediaPageLoader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ImageReplaceDialog(
	context: Context,
	themeResId: Int,
	val activity: Activity,
	val photoFrameViewModel: PhotoFrameViewModel,
	val callback: (path: String) -> Unit
) : BottomSheetDialog(context, themeResId) {
	private lateinit var binding: DialogImageReplaceBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DialogImageReplaceBinding.inflate(layoutInflater)
		setContentView(binding.root)
		initView()
	}

	private fun initView() {
		setDialogWidth()
		initReplaceImageList()

		binding.ivDialogClose.setOnClickListener { this.dismiss() }
	}

	/**
	 * Sets the window width to the default display's full pixel width so the sheet spans the
	 * screen, and leaves the height unchanged.
	 */
	private fun setDialogWidth() {
		val windowManager = this.window!!.windowManager
		val display =
			windowManager.defaultDisplay  // 为获取屏幕宽、高
		val params = this.window!!.attributes
		val point = Point()
		display.getSize(point)
		params.width = point.x
		this.window!!.attributes = params
	}

	private fun initReplaceImageList() {
		val adapter = GalleryImageAdapter()
		adapter.setEmptyView(R.layout.empty_list)
		// Holds the last page number reported by the view model. It starts at 1 to match the first
		// query below, and only the ListObserver advances it.
		var pageNum = 1
		val pageLoader =
			PictureSelector.create(activity).dataSource(SelectMimeType.ofImage())
				.buildMediaLoader() as LocalMediaPageLoader

		GlobalScope.launch(Dispatchers.IO) {
			pageLoader.loadPageMediaData(-1, 1, 60,
				object : OnQueryDataResultListener<LocalMedia>() {
					override fun onComplete(data: java.util.ArrayList<LocalMedia>?, isHasMore: Boolean) {
						super.onComplete(data, isHasMore)
						photoFrameViewModel.getLocalMediaList(1,60, data!!)
					}
				})
		}
		// Requests the page after pageNum. For example, once the observer has set pageNum to 2,
		// reaching the end of the list loads page 3 of 60 items.
		adapter.loadMoreModule.setOnLoadMoreListener {
			GlobalScope.launch(Dispatchers.IO) {
				pageLoader.loadPageMediaData(-1, pageNum + 1, 60,
					object : OnQueryDataResultListener<LocalMedia>() {
						override fun onComplete(data: java.util.ArrayList<LocalMedia>?, isHasMore: Boolean) {
							super.onComplete(data, isHasMore)
							photoFrameViewModel.getLocalMediaList(pageNum + 1, 60, data!!)
						}
					})
			}
		}
		// Items with a null path are ignored; otherwise the sheet closes before the chosen path is
		// passed to callback.
		adapter.setOnItemClickListener { _, _, position ->
			if (adapter.data[position].path != null) {
				this.dismiss()
				callback(adapter.data[position].path)
			}
		}
		binding.replaceImageRv.layoutManager = GridLayoutManager(context, 3)
		binding.replaceImageRv.adapter = adapter
		// Bound to the dialog's lifecycle, which ends when the sheet closes. Fills the adapter from
		// localMediaList and copies paramLocalMediaPage into pageNum.
		photoFrameViewModel.loadState.observe(
			this,
			ListObserver(
				context,
				null,
				{ photoFrameViewModel.paramLocalMediaPage },
				{ pageNum = it },
				{ photoFrameViewModel.localMediaList.value },
				adapter
			)
		)
	}
}
