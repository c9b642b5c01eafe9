/*
 * Lets the user apply one GPUImage adjustment (brightness, contrast, saturation, sharpen, blur or
 * hue) to an incoming photo and hands the result back to the image-select screen. initData decodes
 * the photo from the "resultUri" argument into a GPUImage with a neutral brightness filter.
 * initView wires the seek bar and the horizontal option list. Picking an option swaps the active
 * filter and resets the slider range. Each slider move rescales the progress into a filter value
 * and re-renders the preview; the close and OK buttons pass the rendered bitmap and the other
 * arguments back.
 */
package cn.torrivex.photo_frame.ui.home

import cn.torrivex.photo_frame.base.BaseFragment
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorFilter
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
import cn.torrivex.photo_frame.databinding.FragmentAdjustBinding
import cn.torrivex.photo_frame.ui.home.adapter.AdjustOptionAdapter
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.viewmodel.FilterViewModel
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint
import java.io.InputStream
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter

/**
 * Hilt generates Hilt_AdjustFragment as a subclass of BaseFragment, and this fragment extends it
 * so injection, including the view model, is set up before its lifecycle callbacks run.
 */
@AndroidEntryPoint(BaseFragment::class)
class AdjustFragment : Hilt_AdjustFragment() {

    private lateinit var binding: FragmentAdjustBinding
    private var gpuImage: GPUImage? = null
    /**
     * Kept as Any and cast in setFilterProgress according to selectFilter, so it must always be
     * the filterList entry at index selectFilter or the cast fails.
     */
    private var imageFilter: Any? = null
    /**
     * Index 0 to 5, following the order of filterList and the branches of setFilterProgress and
     * setSeekBarArgument.
     */
    private var selectFilter = 0
    private val filterViewModel by viewModels<FilterViewModel>()
    private var resultUri: Uri? = null
    /**
     * The -1 defaults are replaced in initData and only passed on unchanged when navigating back.
     */
    private var frameType = -1
    private var backgroundColorType = -1
    private var sceneType = -1
    private var signBitmap: Bitmap? = null
    private var bitmap: Bitmap? = null

    /**
     * Replaced in initAdjustList; each filter instance is reused, so going back to an option
     * reuses the same object.
     */
    private var filterList: MutableList<GPUImageFilter> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAdjustBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    private fun initData() {
        resultUri = arguments?.getParcelable("resultUri")
        // The !! throws when the fragment has no arguments at all; a missing key just gives 0.
        frameType = arguments?.getInt("frameType")!!
        backgroundColorType = arguments?.getInt("backgroundColorType")!!
        sceneType = arguments?.getInt("sceneType")!!
        // The signature bitmap is optional and stays null when not supplied.
        if (arguments?.getParcelable<Bitmap>("signBitmap") != null) {
            signBitmap = arguments?.getParcelable<Bitmap>("signBitmap")!!
        }
        if (resultUri != null) {
            // Without a Uri, bitmap stays null and GPUImage is given no image.
            val inputStream: InputStream? = requireActivity().contentResolver.openInputStream(
                resultUri!!
            )
            bitmap = BitmapFactory.decodeStream(inputStream)
            // The stream is closed right after decoding because only the decoded bitmap is kept.
            inputStream?.close()
        }
        gpuImage = GPUImage(requireContext())
        // A brightness of 0 leaves the photo unchanged and agrees with selectFilter 0, so slider
        // moves before any option is picked adjust brightness.
        imageFilter = GPUImageBrightnessFilter(0f)
        gpuImage?.setImage(bitmap)
        gpuImage?.setFilter(imageFilter as GPUImageBrightnessFilter)
        // bitmapWithFilterApplied renders a new bitmap through the current filter on each call,
        // which is why it is called again after every change.
        binding.ivBigImage.setImage(gpuImage?.bitmapWithFilterApplied)
    }

    private fun initView() {
        binding.ivClose.setOnClickListener {
            // Close and OK build the same bundle and go to the same destination; only flag differs
            // (11 here, 1 for OK), and the edited bitmap is sent either way.
            val bundle = bundleOf(
                "resultUri" to resultUri,
                "bitmap" to gpuImage?.bitmapWithFilterApplied,
                "flag" to 11,
                "frameType" to frameType,
                "backgroundColorType" to backgroundColorType,
                "sceneType" to sceneType,
                "signBitmap" to signBitmap
            )
            findNavController().navigate(
                R.id.adjust_to_image_select,
                bundle
            )
        }

        binding.ivOk.setOnClickListener {
            val bundle = bundleOf(
                "resultUri" to resultUri,
                "bitmap" to gpuImage?.bitmapWithFilterApplied,
                "flag" to 1,
                "frameType" to frameType,
                "backgroundColorType" to backgroundColorType,
                "sceneType" to sceneType,
                "signBitmap" to signBitmap
            )
            findNavController().navigate(
                R.id.adjust_to_image_select,
                bundle
            )
        }

        //适配刘海屏
        val statusBarH: Int = StatusBarUtils.getStatusBarHeight(requireContext())
        // Makes the placeholder view as tall as the status bar so content starts below a notch.
        val layoutParams = binding.viewStatusFill.layoutParams
        layoutParams.height = statusBarH
        binding.viewStatusFill.layoutParams = layoutParams


        //修改控件颜色
        val colorFilter: ColorFilter = LightingColorFilter(
            resources.getColor(R.color.colorPrimary),
            resources.getColor(R.color.colorPrimary)
        )
        //修改滑动条颜色
        binding.seekbar.progressDrawable.colorFilter = colorFilter
        //修改滑动块颜色
        binding.seekbar.thumb.colorFilter = colorFilter

        // fromUser is not checked, so progress set in code by setSeekBarArgument also runs this
        // and re-renders the preview.
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                setFilterProgress(progress)
                binding.ivBigImage.setImage(gpuImage?.bitmapWithFilterApplied)
                binding.tvProgress.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        initAdjustList()
    }

    /**
     * 初始化图片调整底部列表
     */
    private fun initAdjustList() {
        filterList = mutableListOf(
            GPUImageBrightnessFilter(),
            GPUImageContrastFilter(),
            GPUImageSaturationFilter(),
            GPUImageSharpenFilter(),
            GPUImageGaussianBlurFilter(),
            GPUImageHueFilter()
        )
        val adjustAdapter = AdjustOptionAdapter().apply {
            setOnItemClickListener { _, _, i ->
                imageFilter = filterList[i]
                selectFilter = i
                // The same position indexes filterList, so adapter rows must follow the filterList
                // order.
                gpuImage?.setFilter(filterList[i])
                binding.ivBigImage.setImage(gpuImage?.bitmapWithFilterApplied)
                setSeekBarArgument()
                // Marks the chosen row before notifyDataSetChanged redraws the list.
                selectAdjust(i, this)
                notifyDataSetChanged()
            }
        }
        binding.adjustRv.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.adjustRv.adapter = adjustAdapter
        var page = 1
        // The option rows come from the view model; ListObserver fills the adapter when loadState
        // changes.
        filterViewModel.getAdjustList()
        filterViewModel.loadState.observe(
            viewLifecycleOwner, ListObserver(
                context = requireContext(),
                currentPage = { filterViewModel.paramAdjustPage },
                nextPage = { page = it },
                data = { filterViewModel.adjustList.value },
                dialog = dialog,
                dialogText = "加载中...",
                adapter = adjustAdapter,
            )
        )
    }

    /**
     * Scales the integer progress into the filter's float range. For example, brightness -100..100
     * becomes -1.0..1.0, contrast 250 becomes 2.5, sharpness -400..400 becomes -4.0..4.0, and hue
     * uses the progress directly, so 90 becomes 90.0.
     */
    private fun setFilterProgress(progress: Int) {
        when (selectFilter) {
            0 -> (imageFilter as GPUImageBrightnessFilter).setBrightness(progress / 100.0f)
            1 -> (imageFilter as GPUImageContrastFilter).setContrast(progress / 100.0f)
            2 -> (imageFilter as GPUImageSaturationFilter).setSaturation(progress / 100.0f)
            3 -> (imageFilter as GPUImageSharpenFilter).setSharpness(progress / 100.0f)
            4 -> (imageFilter as GPUImageGaussianBlurFilter).setBlurSize(progress / 100.0f)
            5 -> {
                (imageFilter as GPUImageHueFilter).setHue(progress / 1.0f)
            }
        }
    }

    /**
     * 设置SeekBar数值
     */
    private fun setSeekBarArgument() {
        // Each default progress gives an unchanged image under the scaling in setFilterProgress:
        // brightness 0 gives 0.0, contrast, saturation and blur 100 give 1.0, sharpness 0 gives
        // 0.0, and hue starts at 90.
        when (selectFilter) {
            0 -> {
                binding.seekbar.max = 100
                // SeekBar.setMin is available only from API level 26.
                binding.seekbar.setMin(-100)
                binding.seekbar.progress = 0
            }
            1 -> {
                binding.seekbar.max = 400
                binding.seekbar.setMin(0)
                binding.seekbar.progress = 100
            }
            2 -> {
                binding.seekbar.max = 200
                binding.seekbar.setMin(0)
                binding.seekbar.progress = 100
            }
            3 -> {
                binding.seekbar.max = 400
                binding.seekbar.setMin(-400)
                binding.seekbar.progress = 0
            }
            4 -> {
                binding.seekbar.max = 200
                binding.seekbar.setMin(0)
                binding.seekbar.progress = 100
            }
            5 -> {
                binding.seekbar.max = 200
                binding.seekbar.setMin(0)
                binding.seekbar.progress = 90
            }
        }
    }

    /**
     * Leaves exactly one row with isCheck 1 (the chosen position) and sets every other row to 0.
     */
    private fun selectAdjust(position: Int, adapter: AdjustOptionAdapter) {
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
        // Starts page tracking under a fixed name; it is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("AdjustFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("AdjustFragment")
    }
}
