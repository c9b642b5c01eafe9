/*
 * Lets the user pick one gallery image, frame it in a cropper and pass the cropped file to the
 * frame screen. When the view is created, the fragment queries the first page of device images
 * through a LocalMediaPageLoader and hands each page to PhotoFrameViewModel. A ListObserver on
 * loadState fills the grid adapter and reports the next page number back into a local counter. The
 * first loaded image or a tapped grid item sets sourceUri and localPath, which the next button
 * reads when it crops. A banner ad is created only once the observed user is absent or not
 * VIP-valid, and it is destroyed with the fragment.
 */
package cn.torrivex.photo_frame.ui.image

import cn.torrivex.photo_frame.base.BaseFragment
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.vm.ListObserver
import cn.torrivex.photo_frame.databinding.FragmentImageBinding
import cn.torrivex.photo_frame.ui.image.adapter.GalleryImageAdapter
import cn.torrivex.photo_frame.util.BitmapUtil
import cn.torrivex.photo_frame.util.MediaUtils
import cn.torrivex.photo_frame.util.MediationNativeAdUtil
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.util.showToast
import cn.torrivex.photo_frame.viewmodel.PhotoFrameViewModel
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.luck.picture.lib.loader.LocalMediaPageLoader
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class ImageFragment : Hilt_ImageFragment() {
    /**
     * Assigned in onCreateView, so initView, the loader callbacks and the banner code can only run
     * after that point.
     */
    internal lateinit var binding: FragmentImageBinding

    /**
     * Assigned inside the first coroutine in initGalleryImageList; the load-more listener reads it
     * and relies on that coroutine having run first.
     */
    internal lateinit var loader: LocalMediaPageLoader
    /**
     * Stays null until initBannerAds runs; each call replaces it with a new instance.
     */
    private var mBannerView: ATBannerView? = null

    /**
     * Uri of the image currently shown in the cropper; while it is null, the next button only
     * shows a toast.
     */
    var sourceUri: Uri? = null
    internal val photoFrameViewModel: PhotoFrameViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    private var selectIndex = -1
    var localPath = ""
    /**
     * Overwritten from the arguments when they exist; Bundle.getInt returns 0 for a missing key,
     * so a bundle without "frameIndex" or "sceneIndex" yields 0 rather than these defaults.
     */
    private var frameIndex = 1
    private var sceneIndex = -1

    /**
     * Number of items per loader query and per getLocalMediaList call.
     */
    val pageSize = 60


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        arguments?.let {
            frameIndex = it.getInt("frameIndex")
        }
        arguments?.let {
            sceneIndex = it.getInt("sceneIndex")
        }
        // Requests the user; the observer below then decides whether banners are loaded.
        userViewModel.getUser()
        // The view is the lifecycle owner, so this observer ends with the view. Banners load when
        // there is no user or the VIP status is not valid.
        userViewModel.userInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                if (!it.isVipValid()) {
                    initBannerAds()
                }
            } else {
                initBannerAds()
            }
        }
    }

    private fun initView() {
        binding.ivClose.setOnClickListener { findNavController().navigateUp() }
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        val params: ViewGroup.LayoutParams = binding.viewStatusFill.layoutParams
        params.height = statusBarHeight
        binding.viewStatusFill.layoutParams = params

        binding.instacropperView.setRatios(0.75f, 0.75f, 0.75f)

        // The crop result is read from the cropper's current image, which is the one set from
        // sourceUri.
        binding.ivNext.setOnClickListener {
            if (sourceUri == null) {
                showToast("请先选择图片")
                return@setOnClickListener
            }
            // Width is capped at 1024 pixels (AT_MOST), and height is left UNSPECIFIED, so the
            // cropper chooses it.
            binding.instacropperView.crop(
                MeasureSpec.makeMeasureSpec(
                    1024,
                    MeasureSpec.AT_MOST
                ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            ) { bitmap ->
                val cropImgPath = BitmapUtil.saveBitmapToCache(
                    requireContext(),
                    bitmap,
                    System.currentTimeMillis().toString()
                )
                // A null or empty path means saving failed, so the user stays here and sees a
                // toast.
                if (!cropImgPath.isNullOrEmpty()) {
                    val bundle = bundleOf(
                        "type" to "single",
                        "cropImgPath" to cropImgPath,
                        "sourceUri" to sourceUri,
                        "frameIndex" to frameIndex,
                        "sceneIndex" to sceneIndex
                    )
                    // The bundle keys are the contract with the image_to_frame destination;
                    // "single" marks a one-image flow.
                    findNavController().navigate(R.id.image_to_frame, bundle)
                } else {
                    showToast("裁剪失败，请重试")
                }
            }
        }

        initGalleryImageList()
    }

    private fun initGalleryImageList() {
        val imageAdapter = GalleryImageAdapter().apply {
            // 设置空布局
            setEmptyView(R.layout.empty_list)
        }
        //设置加载更多
        var page = 1
        lifecycleScope.launch {
            // The loader is built inside the coroutine and cast to the paged loader so that
            // loadPageMediaData is available.
            loader = PictureSelector.create(this@ImageFragment)
                .dataSource(SelectMimeType.ofImage()).buildMediaLoader() as LocalMediaPageLoader
            loader.loadPageMediaData(
                -1,
                1,
                pageSize,
                object : OnQueryDataResultListener<LocalMedia>() {
                    override fun onComplete(
                        result: ArrayList<LocalMedia>?,
                        isHasMore: Boolean
                    ) {
                        // The first item of page 1 is preselected: the adapter highlights it, and
                        // its path becomes a Uri, parsed directly if it is already a content path,
                        // otherwise looked up from the file path.
                        if (result!!.size > 0) {
                            imageAdapter
                                .updateCurrentImage(result[0].path)
                            sourceUri =
                                if (MediaUtils.isContent(imageAdapter.currPath)) {
                                    Uri.parse(imageAdapter.currPath)
                                } else {
                                    BitmapUtil.getMediaUriFromPath(
                                        requireContext(),
                                        imageAdapter.currPath
                                    )
                                }
                            localPath = result[0].path
                            binding.instacropperView.setImageUri(sourceUri)
                        }
                        // With no images at all, tvTag is made visible instead of selecting
                        // anything.
                        if (result.size <= 0) {
                            binding.tvTag.visibility = View.VISIBLE
                        }

                        // Results reach the grid only through the view model; loadState then
                        // drives ListObserver.
                        photoFrameViewModel.getLocalMediaList(1, pageSize, result)
                    }
                }
            )
        }

        // Each load-more asks for the page after the one ListObserver last reported, and passes
        // that same page number to the view model.
        imageAdapter.loadMoreModule.setOnLoadMoreListener {
            lifecycleScope.launch {
                loader.loadPageMediaData(
                    -1,
                    page + 1,
                    pageSize,
                    object : OnQueryDataResultListener<LocalMedia>() {
                        override fun onComplete(
                            result: ArrayList<LocalMedia>,
                            isHasMore: Boolean
                        ) {
                            super.onComplete(result, isHasMore)
                            photoFrameViewModel.getLocalMediaList(page + 1, pageSize, result)
                        }

                    }
                )
            }
        }
        // The cropper is reloaded only when a current path exists and differs from the tapped
        // item, so tapping the already-selected image does nothing costly. The tapped item is
        // marked current in every case.
        imageAdapter.setOnItemClickListener { _, _, position ->
            if (imageAdapter.currPath.isNotEmpty() && imageAdapter.currPath != imageAdapter.data[position].path) {
                sourceUri =
                    if (MediaUtils.isContent(imageAdapter.data[position].path)) {
                        Uri.parse(imageAdapter.data[position].path)
                    } else {
                        BitmapUtil.getMediaUriFromPath(
                            requireContext(),
                            imageAdapter.data[position].path
                        )
                    }
                localPath = imageAdapter.data[position].path
                binding.instacropperView.setImageUri(sourceUri)
            }
            imageAdapter
                .updateCurrentImage(imageAdapter.data[position].path)
        }

        // ListObserver reads the page and list from the view model, pushes data into imageAdapter
        // and writes the next page number into page.
        photoFrameViewModel.loadState.observe(
            viewLifecycleOwner,
            ListObserver(
                requireContext(),
                currentPage = { photoFrameViewModel.paramLocalMediaPage },
                nextPage = { nextPage: Int -> page = nextPage },
                data = { photoFrameViewModel.localMediaList.value },
                adapter = imageAdapter,
            )
        )

        // Three-column grid.
        binding.imageSelectRv.layoutManager =
            GridLayoutManager(requireContext(), 3)
        binding.imageSelectRv.adapter = imageAdapter
    }

    /**
     * Called from the userInfo observer, so each qualifying emission creates another ATBannerView
     * and adds it to frameBanner.
     */
    private fun initBannerAds() {
        // Enter the ad scenario for the banner placement
        ATBannerView.entryAdScenario("YOUR_BANNER_PLACEMENT_ID", "YOUR_BANNER_SCENARIO_ID")
        // Create SDK Object
        mBannerView = ATBannerView(requireActivity())
        // Set Ad ID
        mBannerView?.setPlacementId("YOUR_BANNER_PLACEMENT_ID")
        // Set the scenario
        mBannerView?.setScenario("YOUR_BANNER_SCENARIO_ID")
        mBannerView?.visibility = View.VISIBLE
        // Native-style banner content is rendered through MediationNativeAdUtil rather than the
        // SDK default.
        mBannerView?.setNativeAdCustomRender { bannerView, atNativeAdView ->
            MediationNativeAdUtil.getViewFromNativeAd(
                requireActivity(),
                bannerView,
                atNativeAdView,
                false
            )
        }
        // Width is the screen width minus 40 pixels, for example 1080 becomes 1040. The same width
        // and WRAP_CONTENT height are passed as key_width and key_height so that the ad request
        // matches the view's layout.
        val layoutParams =
            FrameLayout.LayoutParams(resources.displayMetrics.widthPixels - 40, ViewGroup.LayoutParams.WRAP_CONTENT)
        mBannerView?.layoutParams = layoutParams
        val mapLocalExtra = HashMap<String, Any>()
        mapLocalExtra["key_width"] = resources.displayMetrics.widthPixels - 40
        mapLocalExtra["key_height"] = ViewGroup.LayoutParams.WRAP_CONTENT
        mBannerView?.setLocalExtra(mapLocalExtra)
        binding.frameBanner.addView(mBannerView)
        // Listen for ad callbacks
        mBannerView?.setBannerAdListener(object : ATBannerListener {
            override fun onBannerLoaded() {
            }

            override fun onBannerFailed(adError: AdError) {
            }

            override fun onBannerClicked(atAdInfo: ATAdInfo) {
            }

            override fun onBannerShow(atAdInfo: ATAdInfo) {
            }

            // Removes the closed banner from whatever parent holds it; the parent check skips
            // banners that are already detached.
            override fun onBannerClose(atAdInfo: ATAdInfo) {
                // Detach the closed banner from its parent
                if (mBannerView != null && mBannerView?.parent != null) {
                    val viewGroup = mBannerView?.parent as ViewGroup
                    viewGroup.removeView(mBannerView)
                }
            }

            override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo) {
            }

            override fun onBannerAutoRefreshFail(adError: AdError) {
            }

        })
        // Start loading ad data
        mBannerView?.loadAd()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause under the same name, so analytics times each visible
        // period of this screen.
        MobclickAgent.onPageStart("ImageFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("ImageFragment")
    }

    override fun onDestroy() {
        // Releases the banner before the fragment itself is torn down.
        mBannerView?.destroy()
        super.onDestroy()
    }

}
