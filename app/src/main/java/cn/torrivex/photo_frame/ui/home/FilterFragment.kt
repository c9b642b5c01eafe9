/*
 * Lets the user choose one of thirteen GPUImage filters for a photo, tune it with a seek bar, then
 * go back to the image-select screen with the filtered result. initData decodes the photo from the
 * resultUri argument and renders it through a GPUImage with a neutral brightness filter.
 * initFilterList builds the filter list, asks FilterViewModel for preview thumbnails and wires up
 * the horizontal list. A click stores the chosen filter in imageFilter and its index in
 * selectFilter, then setSeekBarArgument resets the bar; setFilterProgress casts imageFilter by
 * selectFilter, so the two must change together.
 */
package cn.torrivex.photo_frame.ui.home

import cn.torrivex.photo_frame.base.BaseFragment
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.LightingColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.vm.ListObserver
import cn.torrivex.photo_frame.databinding.FragmentFilterBinding
import cn.torrivex.photo_frame.ui.home.adapter.FilterImageAdapter
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.viewmodel.FilterViewModel
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint
import java.io.InputStream
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter

@AndroidEntryPoint(BaseFragment::class)
class FilterFragment : Hilt_FilterFragment() {

    private lateinit var binding: FragmentFilterBinding
    private val filterViewModel: FilterViewModel by viewModels()
    /**
     * Source photo decoded from resultUri, assigned only in initData; every render starts from it.
     */
    private var bitmap: Bitmap? = null
    /**
     * Optional bitmap from the arguments, forwarded unchanged by both navigation buttons.
     */
    private var signBitmap: Bitmap? = null
    private var gpuImage: GPUImage? = null
    /**
     * Selected filter, typed Any so it can hold the initial brightness filter or any filterList
     * entry; it must always be the filter at index selectFilter, because setFilterProgress casts
     * it by that index.
     */
    private var imageFilter: Any? = null
    /**
     * Index into filterList; the starting 0 matches the brightness filter set in initData.
     */
    private var selectFilter: Int = 0
    private var resultUri: Uri? = null
    private var filterList: MutableList<GPUImageFilter> = ArrayList()
    /**
     * Pass-through arguments; initData replaces these -1 defaults, and Bundle.getInt gives 0 for
     * an absent key.
     */
    private var frameType: Int = -1
    private var backgroundColorType: Int = -1
    private var sceneType: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run first, because initFilterList in initView needs the decoded bitmap and
        // gpuImage.
        initData()
        initView()
    }

    private fun initData() {
        resultUri = arguments?.getParcelable("resultUri")
        frameType = arguments?.getInt("frameType")!!
        backgroundColorType = arguments?.getInt("backgroundColorType")!!
        sceneType = arguments?.getInt("sceneType")!!
        // signBitmap is optional and stays null when the argument is absent.
        if (arguments?.getParcelable<Bitmap>("signBitmap") != null){
            signBitmap = arguments?.getParcelable("signBitmap")!!
        }

        // With no resultUri, bitmap stays null and the bitmap!! in initFilterList throws.
        resultUri?.let {
            val stream: InputStream? = requireActivity().contentResolver.openInputStream(
                it
            )
            bitmap = BitmapFactory.decodeStream(stream)
            stream?.close()
        }
        gpuImage = GPUImage(requireContext())
        // Brightness 0 adds nothing, so the first render shows the photo unchanged; this instance
        // is separate from filterList[0], which is built at 0.2.
        imageFilter = GPUImageBrightnessFilter(0F)
        gpuImage?.setImage(bitmap)
        gpuImage?.setFilter(imageFilter as GPUImageBrightnessFilter)
        binding.ivBigImage.setImage(gpuImage?.bitmapWithFilterApplied)
    }

    private fun initView() {
        // Close and OK navigate to the same destination with identical bundles, except that flag
        // is 11 here and 1 for OK; both carry the currently filtered bitmap.
        binding.ivClose.setOnClickListener {

            findNavController().navigate(
                R.id.filter_to_image_select,
                bundleOf(
                    "resultUri" to resultUri,
                    "bitmap" to gpuImage?.bitmapWithFilterApplied,
                    "flag" to 11,
                    "frameType" to frameType,
                    "backgroundColorType" to backgroundColorType,
                    "sceneType" to sceneType,
                    "signBitmap" to signBitmap
                )
            )

        }
        binding.ivOk.setOnClickListener {

            findNavController().navigate(
                R.id.filter_to_image_select,
                bundleOf(
                    "resultUri" to resultUri,
                    "bitmap" to gpuImage?.bitmapWithFilterApplied,
                    "flag" to 1,
                    "frameType" to frameType,
                    "backgroundColorType" to backgroundColorType,
                    "sceneType" to sceneType,
                    "signBitmap" to signBitmap
                )
            )

        }
        // Sizes the filler view to the status bar height so the content below it starts under the
        // status bar.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        val layoutParams = binding.viewStatusFill.layoutParams
        layoutParams.height = statusBarHeight
        binding.viewStatusFill.layoutParams = layoutParams

        initFilterList()

        // Tints the bar's track and thumb with the primary colour.
        val filter = LightingColorFilter(
            resources.getColor(R.color.colorPrimary),
            resources.getColor(R.color.colorPrimary)
        )
        binding.seekbar.progressDrawable.colorFilter = filter
        binding.seekbar.thumb.colorFilter = filter

        // SeekBar also reports progress changes made in code, so the resets in setSeekBarArgument
        // reach this listener and apply each filter's starting value.
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                setFilterProgress(progress)
                binding.ivBigImage.setImage(gpuImage?.bitmapWithFilterApplied)
                binding.tvProgress.text = "$progress"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
    }

    /**
     * Maps the bar value to the selected filter's parameter, mostly as progress/100: gamma at 120
     * becomes 1.2, and vignette end at 100 becomes 1.0. Kuwahara radius, posterize levels and
     * emboss intensity take the value whole, and pixel size takes it as a float. Indices 1 and 9
     * have no branch here, so the bar changes nothing for them.
     */
    private fun setFilterProgress(progress: Int) {

        when (selectFilter) {
            0 -> {
                (imageFilter as GPUImageBrightnessFilter).setBrightness(progress / 100F)
            }
            2 -> {
                (imageFilter as GPUImageGammaFilter).setGamma(progress / 100F)
            }
            3 -> {
                (imageFilter as GPUImageSolarizeFilter).setThreshold(progress / 100F)
            }
            4 -> {
                (imageFilter as GPUImageKuwaharaFilter).setRadius(progress)
            }
            5 -> {
                (imageFilter as GPUImageVignetteFilter).setVignetteEnd(progress / 100F)
            }
            6 -> {
                (imageFilter as GPUImageGlassSphereFilter).setRefractiveIndex(progress / 100F)
            }
            7 -> {
                (imageFilter as GPUImagePosterizeFilter).setColorLevels(progress)
            }
            8 -> {
                (imageFilter as GPUImageEmbossFilter).setIntensity(progress.toFloat())
            }
            10 -> {
                (imageFilter as GPUImageCrosshatchFilter).setCrossHatchSpacing(progress / 100F)
            }
            11 -> {
                (imageFilter as GPUImageHalftoneFilter).setFractionalWidthOfAPixel(progress / 100F)
            }
            12 -> {
                (imageFilter as GPUImagePixelationFilter).setPixel(progress / 1F)
            }
        }
    }

    /**
     * Sets the range, start value and enabled state for the filter at selectFilter. A changed
     * progress triggers the listener, which pushes that start value into imageFilter. For example,
     * index 10 gives a range of 1..10 starting at 3, so crosshatch spacing becomes 0.03.
     */
    private fun setSeekBarArgument() {
        // ProgressBar clamps max to the current min, so min goes to 0 before a branch sets max.
        binding.seekbar.min = 0
        when (selectFilter) {
            // A range of 20..100 gives brightness 0.2 to 1.0, starting at the 0.2 that
            // filterList[0] was built with.
            0 -> {
                binding.seekbar.max = 100
                binding.seekbar.min = 20
                binding.seekbar.progress = 20
                binding.seekbar.isEnabled = true
            }
            // Indices 1 and 9 disable the bar.
            1 -> {
                binding.seekbar.max = 100
                binding.seekbar.progress = 100
                binding.seekbar.isEnabled = false
            }
            // A range of 1..300 maps to gamma 0.01..3.0, starting at 1.2.
            2 -> {
                binding.seekbar.max = 300
                binding.seekbar.min = 1
                binding.seekbar.progress = 120
                binding.seekbar.isEnabled = true
            }
            3 -> {
                binding.seekbar.max = 100
                binding.seekbar.min = 0
                binding.seekbar.progress = 50
                binding.seekbar.isEnabled = true
            }
            4 -> {
                binding.seekbar.max = 10
                binding.seekbar.min = 0
                binding.seekbar.progress = 3
                binding.seekbar.isEnabled = true
            }
            // A range of 35..200 maps vignette end to 0.35..2.0.
            5 -> {
                binding.seekbar.max = 200
                binding.seekbar.min = 35
                binding.seekbar.progress = 100
                binding.seekbar.isEnabled = true
            }
            6 -> {
                binding.seekbar.max = 100
                binding.seekbar.min = 0
                binding.seekbar.progress = 71
                binding.seekbar.isEnabled = true
            }
            // Posterize takes 1..256 colour levels directly.
            7 -> {
                binding.seekbar.max = 256
                binding.seekbar.min = 1
                binding.seekbar.progress = 1
                binding.seekbar.isEnabled = true
            }
            8 -> {
                binding.seekbar.max = 4
                binding.seekbar.min = 0
                binding.seekbar.progress = 1
                binding.seekbar.isEnabled = true
            }
            9 -> {
                binding.seekbar.max = 100
                binding.seekbar.min = 0
                binding.seekbar.progress = 100
                binding.seekbar.isEnabled = false
            }
            10 -> {
                binding.seekbar.max = 10
                binding.seekbar.min = 1
                binding.seekbar.progress = 3
                binding.seekbar.isEnabled = true
            }
            11 -> {
                binding.seekbar.max = 10
                binding.seekbar.min = 1
                binding.seekbar.progress = 1
                binding.seekbar.isEnabled = true
            }
            12 -> {
                binding.seekbar.max = 10
                binding.seekbar.min = 1
                binding.seekbar.progress = 1
                binding.seekbar.isEnabled = true
            }
        }
    }

    /**
     * Builds the filters, the list adapter and its click handling, then requests thumbnails and
     * observes their loading. It relies on bitmap and gpuImage from initData.
     */
    private fun initFilterList() {
        var page = 1
        filterList = mutableListOf<GPUImageFilter>(
            GPUImageBrightnessFilter(0.2F),
            GPUImageGrayscaleFilter(),
            GPUImageGammaFilter(),
            GPUImageSolarizeFilter(),
            GPUImageKuwaharaFilter(),
            GPUImageVignetteFilter(),
            GPUImageGlassSphereFilter(),
            GPUImagePosterizeFilter(),
            GPUImageEmbossFilter(),
            GPUImageSketchFilter(),
            GPUImageCrosshatchFilter(),
            GPUImageHalftoneFilter(),
            GPUImagePixelationFilter()
        )
        var adapter = FilterImageAdapter()
        // The click position indexes filterList, so the adapter rows must stay in filterList
        // order. imageFilter and selectFilter are set before setSeekBarArgument because its
        // progress reset calls setFilterProgress. If the order were reversed, the cast would meet
        // the previous filter.
        adapter.setOnItemClickListener { adapter1, view, position ->
            imageFilter = filterList[position]
            selectFilter = position
            gpuImage?.setFilter(imageFilter as GPUImageFilter)
            binding.ivBigImage.setImage(gpuImage?.bitmapWithFilterApplied)
            setSeekBarArgument()
            selectFilter(position, adapter)
            // Redraws every row so the new isCheck values show.
            adapter.notifyDataSetChanged()
        }
        binding.imageFilterRv.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.imageFilterRv.adapter = adapter
        // The labels pair with filterList by index, so they must keep its order and its length of
        // thirteen. bitmap!! requires a photo decoded in initData.
        filterViewModel.getFilterBitmapList(bitmap!!, filterList,listOf("纯净","灰色","怀旧","曝光","油画","渐晕","猫眼","卡通","浮雕","素描","排线","印刷","像素"), 1)
        // ListObserver gets lambdas rather than values, so the page and list are read from the
        // view model each time it invokes them.
        filterViewModel.loadState.observe(
            viewLifecycleOwner,ListObserver(
                requireContext(),
                currentPage = {filterViewModel.paramFilterBitmapPage},
                nextPage = {page = it},
                data = {filterViewModel.filterBitmapList.value},
                adapter = adapter,
                dialog = getDialog(),
                dialogText = "加载中..."
            )
        )
    }

    /**
     * Marks only the clicked row with isCheck 1 and every other row with 0. A position outside the
     * data leaves no row checked.
     */
    private fun selectFilter(position: Int, adapter: FilterImageAdapter) {
        for (i in adapter.data.indices) {
            if (position == i) {
                adapter.data[i].isCheck = 1
            } else {
                adapter.data[i].isCheck = 0
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause under the same page name, so the analytics page timing
        // spans the resumed period.
        MobclickAgent.onPageStart("FilterFragment"); //手动统计页面
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("FilterFragment"); //手动统计页面
    }

}
