/*
 * Shows a picker for combining 2 to 9 device images. The gallery grid loads pages of images
 * through PictureSelector's LocalMediaPageLoader and passes each page to PhotoFrameViewModel.
 * ListObserver watches the view model's loadState, fills the grid adapter and writes back the page
 * number. A tap on the grid or on a strip item's close icon toggles that image in both the grid
 * and the horizontal selected strip. The next button sends the selected paths, in strip order, to
 * the frame screen.
 */
package cn.torrivex.photo_frame.ui.image

import cn.torrivex.photo_frame.base.BaseFragment
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.vm.ListObserver
import cn.torrivex.photo_frame.databinding.FragmentBatchImageBinding
import cn.torrivex.photo_frame.ui.image.adapter.GalleryImageAdapter
import cn.torrivex.photo_frame.ui.image.adapter.SelectImageAdapter
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.util.showToast
import cn.torrivex.photo_frame.viewmodel.PhotoFrameViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.luck.picture.lib.loader.LocalMediaPageLoader
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class BatchImageFragment : Hilt_BatchImageFragment() {

    private lateinit var binding: FragmentBatchImageBinding
    private val photoFrameViewModel: PhotoFrameViewModel by viewModels()
    private var sourceUri: Uri? = null

    /**
     * Number of images asked for in each page request. The same value goes to the loader and to
     * the view model.
     */
    internal val pageSize = 60

    /**
     * Set inside the first coroutine in initGalleryImageList. The load-more listener reads it
     * later, so that first assignment must happen before the listener first runs.
     */
    internal lateinit var loader: LocalMediaPageLoader

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding has to exist before initView and the selectAdapter and multiImageAdapter
        // getters run, since each of them goes through it.
        binding = FragmentBatchImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.ivClose.setOnClickListener {
            findNavController().navigateUp()
        }
        // Sizes the spacer view to the status bar height so the content starts below the status
        // bar.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        val layoutParams = binding.viewStatusFill.layoutParams
        layoutParams.height = statusBarHeight
        binding.viewStatusFill.layoutParams = layoutParams

        binding.ivNext.setOnClickListener {

            // Only a selection of 2 to 9 images moves on. Outside that range, a toast appears and
            // the click does nothing else.
            if (selectAdapter.data.size < 2) {
                showToast("请至少选择2张图片")
                return@setOnClickListener
            }
            if (selectAdapter.data.size > 9) {
                showToast("最多选择9张图片")
                return@setOnClickListener
            }
            // Paths are added in the strip adapter's order, so the next screen gets images in the
            // order they appear there.
            val paths = arrayListOf<String>()
            selectAdapter.data.map {
                paths.add(it.path)
            }
            // The destination reads these keys. "multi", frameIndex 1 and sceneIndex -1 are fixed
            // for this screen.
            val bundle = bundleOf(
                "type" to "multi",
                "paths" to paths,
                "frameIndex" to 1,
                "sceneIndex" to -1
            )
            findNavController().navigate(R.id.batch_image_to_frame, bundle)
        }
        initGalleryImageList()
        initSelectImageList()
    }

    // 初始化图库照片列表
    private fun initGalleryImageList() {
        val adapter = GalleryImageAdapter()
        adapter.setEmptyView(R.layout.empty_list)
        adapter.isManage = true
        // The last page loaded. The ListObserver nextPage callback updates it, and load-more asks
        // for page + 1. For example, after page 1 loads, the next request is for page 2.
        var page = 1
        lifecycleScope.launch {
            loader =
                PictureSelector.create(this@BatchImageFragment).dataSource(SelectMimeType.ofImage())
                    .buildMediaLoader() as LocalMediaPageLoader
            loader.loadPageMediaData(
                -1,
                1,
                pageSize,
                object : OnQueryDataResultListener<LocalMedia>() {
                    override fun onComplete(data: ArrayList<LocalMedia>?, isHasMore: Boolean) {
                        super.onComplete(data, isHasMore)
                        // The page number goes with the data so the view model can record it in
                        // paramLocalMediaPage, which ListObserver reads as the current page.
                        photoFrameViewModel.getLocalMediaList(1, pageSize, data!!)
                    }
                })
        }

        adapter.loadMoreModule.setOnLoadMoreListener {
            lifecycleScope.launch {
                loader.loadPageMediaData(
                    -1,
                    page + 1,
                    pageSize,
                    object : OnQueryDataResultListener<LocalMedia>() {
                        override fun onComplete(data: ArrayList<LocalMedia>?, isHasMore: Boolean) {
                            super.onComplete(data, isHasMore)
                            // Uses the same page + 1 value as the request above, so the view model
                            // records the page that was actually loaded.
                            photoFrameViewModel.getLocalMediaList(page + 1, pageSize, data!!)
                        }
                    })
            }
        }


        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.selectedKeys.contains(adapter.data[position].path) || adapter.selectedKeys.size < 9) {
                adapter.updateCurrentImage(adapter.data[position].path)
                selectAdapter.updateCurrentImage(adapter.data[position])
                // The count label is rebuilt from the strip adapter's size after both adapters
                // have toggled the image.
                binding.tvSelectImgCount.text = "已选择${selectAdapter.data.size}张"
            } else {
                showToast("最多选择9张图片")
            }
        }

        // ListObserver reads the current page from the view model and writes the next page back
        // into the local page variable that load-more uses.
        photoFrameViewModel.loadState.observe(
            viewLifecycleOwner,
            ListObserver(requireContext(),
                currentPage = { photoFrameViewModel.paramLocalMediaPage },
                nextPage = { page = it },
                data = { photoFrameViewModel.localMediaList.value },
                adapter = adapter)
        )
        binding.batchImageSelectRv.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.batchImageSelectRv.adapter = adapter
    }

    /**
     * Casts the strip's adapter on each access. This works only after initSelectImageList has set
     * that adapter; the click handlers that use it run after both init calls.
     */
    private val selectAdapter: SelectImageAdapter
        get() {
            return (binding.selectImgRv.adapter as SelectImageAdapter)
        }

    private val multiImageAdapter: GalleryImageAdapter
        get() {
            return binding.batchImageSelectRv.adapter as GalleryImageAdapter
        }

    // 初始化已选照片列表
    private fun initSelectImageList() {
        val adapter = SelectImageAdapter()
        adapter.addChildClickViewIds(R.id.iv_close_list)
        // The strip's close icon uses the same toggle calls as a grid tap, so removing an image
        // here also clears its mark in the grid.
        adapter.setOnItemChildClickListener { _, _, position ->
            multiImageAdapter.updateCurrentImage(adapter.data[position].path)
            adapter.updateCurrentImage(adapter.data[position])
            binding.tvSelectImgCount.text = "已选择${adapter.data.size}张"
        }
        binding.selectImgRv.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.selectImgRv.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Starts the analytics page timing. onPause ends it under the same page name.
        MobclickAgent.onPageStart("ImageFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("ImageFragment")
    }
}
