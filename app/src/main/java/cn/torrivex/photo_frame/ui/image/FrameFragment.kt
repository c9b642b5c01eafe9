/*
 * Frame editing screen. It keeps one BitmapParams per image id (bitmap, source Uri, offset, size,
 * zoom) and a rotation per id, and shows the current image's entries on frameImage. initView wires
 * the listeners once. initData then reads the arguments, builds the image list and asks the view
 * models for every option list, which ListObserver puts into each strip. selectOperation switches
 * panels, showEdit backs up an image before editing and cancel restores it, and userInfo replies
 * run the pending userAction. next renders frameResult to a bitmap and passes it to the save
 * screen.
 */
package cn.torrivex.photo_frame.ui.image

import cn.torrivex.photo_frame.base.BaseFragment
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.vm.BaseVm
import cn.torrivex.photo_frame.base.vm.ListObserver
import cn.torrivex.photo_frame.base.vm.LoadingObserver
import cn.torrivex.photo_frame.data.BitmapParams
import cn.torrivex.photo_frame.data.FrameMultiImage
import cn.torrivex.photo_frame.data.SceneImage
import cn.torrivex.photo_frame.databinding.FragmentFrameBinding
import cn.torrivex.photo_frame.interfaces.FrameImageCallback
import cn.torrivex.photo_frame.ui.home.adapter.AdjustOptionAdapter
import cn.torrivex.photo_frame.ui.home.adapter.FilterImageAdapter
import cn.torrivex.photo_frame.ui.home.adapter.SceneAdapter
import cn.torrivex.photo_frame.ui.home.adapter.StampAdapter
import cn.torrivex.photo_frame.ui.image.adapter.CropOptionAdapter
import cn.torrivex.photo_frame.ui.image.adapter.FrameMultiImageAdapter
import cn.torrivex.photo_frame.ui.image.adapter.GalleryImageAdapter
import cn.torrivex.photo_frame.ui.image.adapter.OperationAdapter
import cn.torrivex.photo_frame.ui.image.adapter.SignColorAdapter
import cn.torrivex.photo_frame.util.BitmapUtil
import cn.torrivex.photo_frame.util.MediaUtils
import cn.torrivex.photo_frame.util.MediationNativeAdUtil
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.util.showToast
import cn.torrivex.photo_frame.viewmodel.FilterViewModel
import cn.torrivex.photo_frame.viewmodel.PhotoFrameViewModel
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.loader.LocalMediaPageLoader
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * 相框编辑页：单张（type "single"）或批量（type "multi"，2-9 张）图片加相框、背景、场景、滤镜、调整、签名、印章
 */
@AndroidEntryPoint(BaseFragment::class)
class FrameFragment : Hilt_FrameFragment() {
    private lateinit var binding: FragmentFrameBinding
    /**
     * Kept across view destruction so onCreateView can return the same tree; isRootViewInit stops
     * initView and initData from running twice on it.
     */
    private var rootViews: View? = null
    private var isRootViewInit = false

    internal val photoFrameViewModel: PhotoFrameViewModel by viewModels()
    private val filterViewModel: FilterViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    private var mBannerView: ATBannerView? = null

    /**
     * Assigned inside the coroutine in initReplaceList; a load-more that arrives before that
     * assignment reads it unset and throws UninitializedPropertyAccessException.
     */
    internal lateinit var loader: LocalMediaPageLoader
    /**
     * Number of gallery items fetched per page of the replace list.
     */
    val pageSize = 60

    /** 图片列表（单张时只有一项），每张图片各自的位置参数与旋转角度，以 id 为键 */
    private val images = ArrayList<FrameMultiImage>()
    /**
     * Filled lazily by paramsOf, so an id has no entry until its image is first shown or edited.
     */
    private val paramsMap = HashMap<Int, BitmapParams>()
    /**
     * Degrees, never wrapped: two clockwise turns store 180 and three anticlockwise turns store
     * -270. A missing key means 0.
     */
    private val rotations = HashMap<Int, Float>()
    /**
     * Id of the image all edits apply to; once images is non-empty it must match one of its
     * entries.
     */
    private var currId = 0
    private var isMulti = false

    /**
     * Position in frameList. The value is replaced from the arguments, where a missing key yields
     * 0, the no-frame entry.
     */
    private var frameIndex = 1
    /**
     * -1 means none; after any pick, background and scene are never both set.
     */
    private var backgroundIndex = -1
    private var sceneIndex = -1

    /** 确认用户身份后执行的操作（needVip 时还须是会员），为 null 时 userInfo 只用于判断是否加载广告 */
    private var userAction: (() -> Unit)? = null
    /**
     * Set by checkUser and read by the userInfo observer together with userAction.
     */
    private var needVip = false

    /**
     * Non-null only while the filter or adjust panel is open; the seek listener ignores progress
     * while it is null.
     */
    private var gpuImage: GPUImage? = null
    /**
     * The filter whose parameter the seek bar drives; setFilterProgress picks the setter by its
     * class.
     */
    private var imageFilter: GPUImageFilter? = null

    /** 进入编辑时的备份，关闭编辑时还原 */
    private var editParams: BitmapParams? = null
    private var editImage: FrameMultiImage? = null
    /**
     * Angle that cancelling an edit rotates back to.
     */
    private var editRotation = 0f

    /** 已确认的签名/印章，以及面板中正在显示的签名/印章 */
    private var signBitmap: Bitmap? = null
    private var signShown: Bitmap? = null
    /**
     * frameSign's scale when the panel opened, put back on close.
     */
    private var signScale = 1f
    private var stampBitmap: Bitmap? = null
    private var stampShown: Bitmap? = null
    private var stampScale = 1f
    /**
     * Stamp template sent with getStamp; replaced by the title of the chosen stamp item.
     */
    private var template = "tmpl-001"

    private val operationAdapter = OperationAdapter()
    /**
     * A second OperationAdapter in edit mode. It lists zoom, crop, rotate and replace, whose ids 0
     * to 3 are the cases selectEdit switches on.
     */
    private val editAdapter = OperationAdapter().apply { isEdit = true }
    private val frameAdapter = SceneAdapter()
    private val backgroundAdapter = SceneAdapter()
    private val sceneAdapter = SceneAdapter()
    /**
     * Created in initView because it needs a context; initData uses it, so initView must run
     * first.
     */
    private lateinit var multiImageAdapter: FrameMultiImageAdapter

    // 位置与 getPhotoFrameList 一致，0 为无相框
    private val frameList = listOf(
        R.color.transparency,
        R.drawable.ic_frame1, R.drawable.ic_frame2, R.drawable.ic_frame3, R.drawable.ic_frame4,
        R.drawable.ic_frame5, R.drawable.ic_frame6, R.drawable.ic_frame7, R.drawable.ic_frame8,
        R.drawable.ic_frame9, R.drawable.ic_frame10, R.drawable.ic_frame11, R.drawable.ic_frame12,
        R.drawable.ic_frame13, R.drawable.ic_frame14, R.drawable.ic_frame15, R.drawable.ic_frame16,
        R.drawable.ic_frame17, R.drawable.ic_frame18, R.drawable.ic_frame19, R.drawable.ic_frame20,
        R.drawable.ic_frame21, R.drawable.ic_frame22, R.drawable.ic_frame23
    )

    // 位置与 getBackgroundColorList 一致：0-25 为颜色，26-32 为 shape
    private val backgroundColorList = listOf(
        R.color.backgroundColor1, R.color.backgroundColor2, R.color.backgroundColor3,
        R.color.backgroundColor4, R.color.backgroundColor5, R.color.backgroundColor6,
        R.color.backgroundColor7, R.color.backgroundColor8, R.color.backgroundColor9,
        R.color.backgroundColor10, R.color.backgroundColor11, R.color.backgroundColor12,
        R.color.backgroundColor13, R.color.backgroundColor14, R.color.backgroundColor15,
        R.color.backgroundColor16, R.color.backgroundColor17, R.color.backgroundColor18,
        R.color.backgroundColor19, R.color.backgroundColor20, R.color.backgroundColor21,
        R.color.backgroundColor22, R.color.backgroundColor23, R.color.backgroundColor24,
        R.color.backgroundColor25, R.color.backgroundColor26,
        R.drawable.shape_background_color_bg1, R.drawable.shape_background_color_bg2,
        R.drawable.shape_background_color_bg3, R.drawable.shape_background_color_bg4,
        R.drawable.shape_background_color_bg5, R.drawable.shape_background_color_bg6,
        R.drawable.shape_background_color_bg7
    )

    // 位置与 getSceneList 一致
    private val sceneList = listOf(
        R.drawable.ic_scene1, R.drawable.ic_scene2, R.drawable.ic_scene3, R.drawable.ic_scene4,
        R.drawable.ic_scene5, R.drawable.ic_scene6, R.drawable.ic_scene7, R.drawable.ic_scene8,
        R.drawable.ic_scene9, R.drawable.ic_scene10, R.drawable.ic_scene11, R.drawable.ic_scene12,
        R.drawable.ic_scene13, R.drawable.ic_scene14, R.drawable.ic_scene15, R.drawable.ic_scene16,
        R.drawable.ic_scene17, R.drawable.ic_scene18, R.drawable.ic_scene19, R.drawable.ic_scene20,
        R.drawable.ic_scene21, R.drawable.ic_scene22, R.drawable.ic_scene23, R.drawable.ic_scene24,
        R.drawable.ic_scene25, R.drawable.ic_scene26, R.drawable.ic_scene27, R.drawable.ic_scene28,
        R.drawable.ic_scene29, R.drawable.ic_scene30
    )

    // 与 getCropOptionList 一致：还原、1:1、3:4、9:16、4:3、16:9（宽/高）
    private val cropRatios = floatArrayOf(0f, 1f, 3 / 4f, 9 / 16f, 4 / 3f, 16 / 9f)

    /**
     * Single instances shared by the preview and the thumbnails, since the same list goes to
     * getFilterBitmapList. Index i matches filterTitles[i] and filterSeekArgs[i].
     */
    private val filterList = listOf(
        GPUImageBrightnessFilter(0.2F), GPUImageGrayscaleFilter(), GPUImageGammaFilter(),
        GPUImageSolarizeFilter(), GPUImageKuwaharaFilter(), GPUImageVignetteFilter(),
        GPUImageGlassSphereFilter(), GPUImagePosterizeFilter(), GPUImageEmbossFilter(),
        GPUImageSketchFilter(), GPUImageCrosshatchFilter(), GPUImageHalftoneFilter(),
        GPUImagePixelationFilter()
    )
    private val filterTitles = listOf("纯净", "灰色", "怀旧", "曝光", "油画", "渐晕", "猫眼", "卡通", "浮雕", "素描", "排线", "印刷", "像素")

    /** 各滤镜滑动条的 max、min、默认值，顺序同 filterList；1（灰色）和 9（素描）不可调 */
    private val filterSeekArgs = listOf(
        intArrayOf(100, 20, 20), intArrayOf(100, 0, 100), intArrayOf(300, 1, 120), intArrayOf(100, 0, 50),
        intArrayOf(10, 0, 3), intArrayOf(200, 35, 100), intArrayOf(100, 0, 71), intArrayOf(256, 1, 1),
        intArrayOf(4, 0, 1), intArrayOf(100, 0, 100), intArrayOf(10, 1, 3), intArrayOf(10, 1, 1),
        intArrayOf(10, 1, 1)
    )

    // 与 getAdjustList 一致：亮度、对比度、饱和度、锐度、模糊、色调
    private val adjustList = listOf(
        GPUImageBrightnessFilter(), GPUImageContrastFilter(), GPUImageSaturationFilter(),
        GPUImageSharpenFilter(), GPUImageGaussianBlurFilter(), GPUImageHueFilter()
    )
    /**
     * Triples of max, min and default, in adjustList order. Example: contrast starts at 100, which
     * setFilterProgress turns into 1.0.
     */
    private val adjustSeekArgs = listOf(
        intArrayOf(100, -100, 0), intArrayOf(400, 0, 100), intArrayOf(200, 0, 100),
        intArrayOf(400, -400, 0), intArrayOf(200, 0, 100), intArrayOf(200, 0, 90)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 从登录、会员、保存页返回时沿用原视图，编辑结果不丢失
        if (rootViews == null) {
            // container only supplies layout params; the fragment manager attaches the returned
            // view.
            binding = FragmentFrameBinding.inflate(inflater, container, false)
            rootViews = binding.root
        }
        return rootViews
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per fragment instance; later view recreations reuse the listeners and state
        // already set.
        if (!isRootViewInit) {
            initView()
            initData()
            isRootViewInit = true
        }
    }

    private fun initData() {
        // Arguments are required; a fragment without them throws IllegalStateException here.
        val args = requireArguments()
        // Any other type, including a missing one, is treated as single.
        isMulti = args.getString("type") == "multi"
        frameIndex = args.getInt("frameIndex")
        // Defaults to -1, no scene, when the key is absent.
        sceneIndex = args.getInt("sceneIndex", -1)
        if (isMulti) {
            // Image ids are list positions 0 to n-1; a missing paths list leaves images empty.
            args.getStringArrayList("paths")?.forEachIndexed { i, path ->
                images.add(FrameMultiImage(i, localPath = path))
            }
        } else {
            val sourceUri = args.getParcelable<Uri>("sourceUri")
            // Single mode stores the cropped path and the source Uri string. Missing values become
            // empty strings, which originalUri and sourceUri treat as absent.
            images.add(FrameMultiImage(0, args.getString("cropImgPath") ?: "", sourceUri?.toString() ?: ""))
        }
        binding.frameMultiImgContainer.isVisible = isMulti
        multiImageAdapter.setList(images)
        // applyParams decodes the first image now through paramsOf, so it shows before any option
        // list loads.
        if (images.isNotEmpty()) {
            currId = images[0].id
            multiImageAdapter.currId = currId
            applyParams(paramsOf(currId))
        }
        // Indices outside the lists, such as the default -1, leave the views' current images in
        // place.
        if (frameIndex in frameList.indices) binding.ivFrame.setImageResource(frameList[frameIndex])
        if (sceneIndex in sceneList.indices) binding.ivScene.setImageResource(sceneList[sceneIndex])
        // 初始只显示操作栏和相框面板
        binding.ivImage.visibility = View.GONE
        // exitEdit hides the edit bar and calls selectOperation with an index from
        // operationAdapter. The adapter is still empty here, so indexOfFirst gives -1 and coerceIn
        // turns it into 0.
        exitEdit()

        // initView, which runs before this, has already registered a ListObserver for each strip,
        // so the results these requests post fill them.
        photoFrameViewModel.getOperationList()
        photoFrameViewModel.getEditList()
        photoFrameViewModel.getCropOptionList()
        photoFrameViewModel.getPhotoFrameList(frameIndex)
        photoFrameViewModel.getBackgroundColorList(backgroundIndex)
        photoFrameViewModel.getSceneList(sceneIndex)
        photoFrameViewModel.getSignColorList()
        photoFrameViewModel.getStampDemoList()
        filterViewModel.getAdjustList()

        // dialog here is BaseFragment.getDialog, which creates the dialog on first access.
        userViewModel.loadState.observe(this, LoadingObserver(requireContext(), dialog, "加载中..."))
        // 首次获取用户信息决定是否加载广告；点会员项或生成印章时再次获取，未登录去登录，会员项的非会员去开通会员
        userViewModel.userInfo.observe(this) {
            // userAction is cleared before acting, so each reply runs a pending action at most
            // once, and later replies go to the ad branch.
            val action = userAction
            userAction = null
            if (action == null) {
                // Example: the first getUser after start has no action pending, so a null user or
                // a user without valid VIP loads the banner, while a valid VIP gets none.
                if (it == null || !it.isVipValid()) initBannerAds()
            } else if (it == null) {
                findNavController().navigate(R.id.frame_to_login)
            } else if (needVip && !it.isVipValid()) {
                findNavController().navigate(R.id.frame_to_vip)
            } else {
                action()
            }
        }
        userViewModel.stampStr.observe(this) {
            // The stamp arrives as Base64 image bytes. decodeByteArray gives null for bytes it
            // cannot read, and showLayer then hides the layer.
            val bytes = Base64.decode(it, Base64.DEFAULT)
            stampShown = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            showLayer(binding.frameStamp, binding.ivStamp, stampShown)
            setStampSetMode(true)
        }
        // This first call has no userAction pending, so its reply decides the banner.
        userViewModel.getUser()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // The watermark stays shown unless the stored isVisibleWaterMark flag is false; a missing
        // key counts as shown.
        val isVisibleWaterMark = requireActivity().getSharedPreferences("photoFrameSp", Context.MODE_PRIVATE)
            .getBoolean("isVisibleWaterMark", true)
        if (!isVisibleWaterMark) {
            binding.tvWatermark.visibility = View.GONE
        }
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        // The fill view takes the status bar height so the content starts below it.
        val params = binding.viewStatusFill.layoutParams
        params.height = statusBarHeight
        binding.viewStatusFill.layoutParams = params
        binding.ivBack.setOnClickListener { findNavController().navigateUp() }
        binding.tvSubTitle.setOnClickListener { next() }

        multiImageAdapter = FrameMultiImageAdapter(requireContext())
        // Picks by item id rather than position, so the selection follows the image's id.
        multiImageAdapter.setOnItemClickListener { _, _, position ->
            switchImage(multiImageAdapter.data[position].id)
        }
        horizontal(binding.multiImgRv).adapter = multiImageAdapter

        // 点击图片进入编辑，拖动改变位置
        binding.frameImage.setOnTouchListener(dragListener { showEdit() })
        // The signature and stamp layers can be dragged but ignore taps.
        binding.frameSign.setOnTouchListener(dragListener(null))
        binding.frameStamp.setOnTouchListener(dragListener(null))

        // Every strip's observer is registered here, before initData requests the lists.
        initOperationList()
        initSceneLists()
        initFilter()
        initEdit()
        initSign()
        initStamp()
    }

    /** 拖动视图（限制在 frameResult 范围内），未移动时视为点击 */
    private fun dragListener(onTap: (() -> Unit)?): View.OnTouchListener {
        // Each call builds its own down point and moved flag, so the three dragged views share no
        // touch state.
        val touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var moved = false
        return View.OnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stores the finger position minus the current offset, so a move adds the
                    // finger's travel to where the view already was.
                    downX = event.rawX - view.translationX
                    downY = event.rawY - view.translationY
                    moved = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val x = event.rawX - downX
                    val y = event.rawY - downY
                    // Example: with a touch slop of 8 px, a 5 px wobble keeps moved false; once
                    // the finger passes 8 px the flag stays true until the next down.
                    if (abs(x - view.translationX) > touchSlop || abs(y - view.translationY) > touchSlop) moved = true
                    if (moved) {
                        // Offsets are clamped to half of frameResult's size in each direction. On
                        // a 1000 by 800 result, translationX stays within -500..500 and
                        // translationY within -400..400.
                        val w = binding.frameResult.width / 2f
                        val h = binding.frameResult.height / 2f
                        view.translationX = x.coerceIn(-w, w)
                        view.translationY = y.coerceIn(-h, h)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Only the photo's offset is saved per image; the sign and stamp layers keep
                    // theirs only on their views.
                    if (view === binding.frameImage) {
                        // toInt truncates, so an offset of 12.7 is saved as 12.
                        paramsOf(currId).locationX = view.translationX.toInt()
                        paramsOf(currId).locationY = view.translationY.toInt()
                    }
                    if (!moved) onTap?.invoke()
                }
            }
            // Consuming every event keeps the whole gesture here, so the view's own click handling
            // never runs.
            true
        }
    }

    /**
     * Returns rv so the adapter can be set in the same expression.
     */
    private fun horizontal(rv: RecyclerView): RecyclerView {
        rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        return rv
    }

    /** 列表随 loadState 刷新，页码交给各自的 PageSetter */
    private fun <T> observeList(
        vm: BaseVm, page: () -> Int, setter: (Int) -> Unit, list: () -> List<T>?, adapter: BaseQuickAdapter<T, *>
    ) = vm.loadState.observe(this, ListObserver(requireContext(), null, page, setter, list, adapter))

    /**
     * position -1 clears every item, which background and scene use to deselect each other;
     * notifyDataSetChanged redraws the whole strip.
     */
    private fun selectItem(adapter: BaseQuickAdapter<SceneImage, *>, position: Int) {
        adapter.data.forEachIndexed { i, item -> item.isCheck = if (i == position) 1 else 0 }
        adapter.notifyDataSetChanged()
    }

    /** 会员项：先取用户信息确认会员身份，确认后才执行 */
    private fun checkVip(item: SceneImage, action: () -> Unit) {
        // Only vip 1 needs the check; free items run the action at once, with no user request.
        if (item.vip == 1) checkUser(true, action) else action()
    }

    /** 先取用户信息，结果由 userInfo 的观察者处理：未登录去登录，vip 时非会员去开通会员，否则执行 action */
    private fun checkUser(vip: Boolean, action: () -> Unit) {
        // A second call before the reply replaces the pending action, so only the latest one runs.
        userAction = action
        needVip = vip
        userViewModel.getUser()
    }

    /**
     * Creates params on first use from the decoded starting image: its source Uri, a zero offset
     * and the bitmap's size, or 0 by 0 when decoding failed. first throws NoSuchElementException
     * if no image has this id.
     */
    private fun paramsOf(id: Int): BitmapParams = paramsMap.getOrPut(id) {
        val image = images.first { it.id == id }
        val bitmap = decodeBitmap(originalUri(image))
        BitmapParams(bitmap, sourceUri(image), 0, 0, bitmap?.width ?: 0, bitmap?.height ?: 0)
    }

    /** 单张用裁剪后的图，批量用原图 */
    private fun originalUri(image: FrameMultiImage): Uri? =
        if (image.cropPath.isNotEmpty()) toUri(image.cropPath) else sourceUri(image)

    /**
     * An empty path means there is no source, giving null.
     */
    private fun sourceUri(image: FrameMultiImage): Uri? =
        if (image.localPath.isEmpty()) null else toUri(image.localPath)

    /** 单张的 sourceUri 以 Uri 字符串保存，直接解析 */
    private fun toUri(path: String): Uri =
        if (MediaUtils.isContent(path) || path.startsWith("file:")) Uri.parse(path)
        else BitmapUtil.getMediaUriFromPath(requireContext(), path)

    /** 解码图片，长边不超过 1440 */
    private fun decodeBitmap(uri: Uri?): Bitmap? {
        if (uri == null) return null
        return try {
            val resolver = requireContext().contentResolver
            // The first pass reads only the size into options and allocates no pixels.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            options.inSampleSize = 1
            // inSampleSize doubles until the long side divided by it is at most 1440. Example: a
            // 4000 by 3000 photo tries 4000/2 = 2000, then 4000/4 = 1000, so it decodes at 1000 by
            // 750.
            while (max(options.outWidth, options.outHeight) / options.inSampleSize > 1440) options.inSampleSize *= 2
            options.inJustDecodeBounds = false
            // The stream is opened again because the first pass has consumed it.
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            // Any exception while opening or decoding, such as a missing file, yields null instead
            // of propagating.
            null
        }
    }

    /**
     * Shows an image's saved state: bitmap, offset and zoom. Rotation is not part of params; turn
     * handles it.
     */
    private fun applyParams(params: BitmapParams) {
        binding.ivPhoto.setImageBitmap(params.bitmap)
        binding.frameImage.translationX = params.locationX.toFloat()
        binding.frameImage.translationY = params.locationY.toFloat()
        // Inverse of onZoom: zoom 1.0 gives (1.0 - 0.1) * 100 = 90 as the scale progress.
        binding.frameImage.setScale(((params.zoom - 0.1f) * 100).roundToInt())
    }

    /**
     * Replaces the current image's bitmap and size in its params, keeping offset, zoom and source
     * Uri.
     */
    private fun setBitmap(bitmap: Bitmap?) {
        val params = paramsOf(currId)
        params.bitmap = bitmap
        params.width = bitmap?.width ?: 0
        params.height = bitmap?.height ?: 0
        binding.ivPhoto.setImageBitmap(bitmap)
    }

    /** 从 from 度转到 to 度 */
    private fun turn(from: Float, to: Float) {
        // Rotates frameImage only by the difference, because the view holds one cumulative
        // rotation; from must be the angle it currently shows. Example: from 90 to -90 turns 180
        // degrees counterclockwise.
        if (to > from) binding.frameImage.rotateClockwise(to - from)
        else if (to < from) binding.frameImage.rotateCounterclockwise(from - to)
    }

    private fun switchImage(id: Int) {
        if (id == currId) return
        // Rotates from the old image's angle to the new one's before currId changes. Example: old
        // at 90 and new at 0 turns 90 counterclockwise.
        turn(rotations[currId] ?: 0f, rotations[id] ?: 0f)
        currId = id
        multiImageAdapter.updateCurrentImage(id)
        applyParams(paramsOf(id))
    }

    // 操作栏：相框、背景、场景、滤镜、调整、签名、印章

    private fun initOperationList() {
        operationAdapter.setOnItemClickListener { _, _, position -> selectOperation(position) }
        horizontal(binding.operationRv).adapter = operationAdapter
        observeList(photoFrameViewModel, { photoFrameViewModel.paramOperationPage },
            OperationListPageSetter(Ref.IntRef()), { photoFrameViewModel.operationList.value }, operationAdapter)
    }

    /** 显示对应面板；滤镜、调整、签名、印章面板由各自的关闭/确定按钮退出 */
    private fun selectOperation(position: Int) {
        // With no image, every panel stays as it is and only the toast shows.
        if (images.isEmpty()) {
            showToast("请先选择图片")
            return
        }
        selectItem(operationAdapter, position)
        // Panel i belongs to operation i: 0 to 2 are frame, background and scene; 3 is filter, 4
        // adjust, 5 sign and 6 stamp.
        val tools = listOf(
            binding.linearTools1, binding.linearTools2, binding.linearTools3, binding.linearTools4,
            binding.linearTools5, binding.linearTools6, binding.linearTools7
        )
        tools.forEachIndexed { i, view -> view.isVisible = i == position }
        // The operation strip and image thumbnails stay only for the first three panels. The other
        // panels cover them until closePanel returns to 0.
        binding.operationRv.isVisible = position < 3
        binding.frameMultiImgContainer.isVisible = isMulti && position < 3
        when (position) {
            3 -> openFilter(true)
            4 -> openFilter(false)
            5 -> openSign()
            6 -> openStamp()
        }
    }

    /**
     * Ends the filter, adjust, sign or stamp panel. It hides the filter preview and the signature
     * pad, shows the photo again, drops gpuImage so seek events stop, and returns to the frame
     * panel.
     */
    private fun closePanel() {
        binding.ivImage.visibility = View.GONE
        binding.frameSignature.visibility = View.GONE
        binding.ivPhoto.visibility = View.VISIBLE
        gpuImage = null
        selectOperation(0)
    }

    private fun initSceneLists() {
        // Picks run inside checkVip, so a VIP item is selected only after the user check passes.
        frameAdapter.setOnItemClickListener { _, _, position ->
            checkVip(frameAdapter.data[position]) {
                selectItem(frameAdapter, position)
                frameIndex = position
                // The strip position is used directly as the index into frameList, and frameIndex
                // keeps it for later.
                binding.ivFrame.setImageResource(frameList[position])
            }
        }
        // 背景与场景共用 ivScene，选其一时清除另一项
        backgroundAdapter.setOnItemClickListener { _, _, position ->
            checkVip(backgroundAdapter.data[position]) {
                selectItem(backgroundAdapter, position)
                selectItem(sceneAdapter, -1)
                backgroundIndex = position
                sceneIndex = -1
                binding.ivScene.setImageResource(backgroundColorList[position])
            }
        }
        sceneAdapter.setOnItemClickListener { _, _, position ->
            checkVip(sceneAdapter.data[position]) {
                selectItem(sceneAdapter, position)
                selectItem(backgroundAdapter, -1)
                sceneIndex = position
                backgroundIndex = -1
                binding.ivScene.setImageResource(sceneList[position])
            }
        }
        horizontal(binding.frameRv1).adapter = frameAdapter
        horizontal(binding.frameRv2).adapter = backgroundAdapter
        horizontal(binding.frameRv3).adapter = sceneAdapter
        observeList(photoFrameViewModel, { photoFrameViewModel.paramFramePage },
            FrameListPageSetter(Ref.IntRef()), { photoFrameViewModel.frameList.value }, frameAdapter)
        observeList(photoFrameViewModel, { photoFrameViewModel.paramBackgroundColorPage },
            BackgroundColorListPageSetter(Ref.IntRef()), { photoFrameViewModel.backgroundColorList.value }, backgroundAdapter)
        observeList(photoFrameViewModel, { photoFrameViewModel.paramScenePage },
            ScenePageSetter(Ref.IntRef()), { photoFrameViewModel.sceneList.value }, sceneAdapter)
    }

    // 滤镜与调整：预览显示在 ivImage

    private fun initFilter() {
        val filterAdapter = FilterImageAdapter()
        filterAdapter.setOnItemClickListener { _, _, position ->
            filterAdapter.data.forEachIndexed { i, item -> item.isCheck = if (i == position) 1 else 0 }
            filterAdapter.notifyDataSetChanged()
            // Grayscale (1) and sketch (9) leave the bar disabled, since setFilterProgress has no
            // case for them.
            setFilter(filterList[position], binding.seekbar, filterSeekArgs[position], position != 1 && position != 9)
        }
        horizontal(binding.imageFilterRv).adapter = filterAdapter
        // Unlike the other strips, thumbnail loading shows the loading dialog with its message.
        filterViewModel.loadState.observe(this, ListObserver(requireContext(), null,
            { filterViewModel.paramFilterBitmapPage }, FilterListPageSetter(Ref.IntRef()),
            { filterViewModel.filterBitmapList.value }, filterAdapter, dialog, "加载中..."))

        val adjustAdapter = AdjustOptionAdapter()
        adjustAdapter.setOnItemClickListener { _, _, position ->
            adjustAdapter.data.forEachIndexed { i, item -> item.isCheck = if (i == position) 1 else 0 }
            adjustAdapter.notifyDataSetChanged()
            setFilter(adjustList[position], binding.seekbarAdjust, adjustSeekArgs[position], true)
        }
        horizontal(binding.imageFilterAdjustRv).adapter = adjustAdapter
        observeList(filterViewModel, { filterViewModel.paramAdjustPage }, AdjustListPageSetter(Ref.IntRef()),
            { filterViewModel.adjustList.value }, adjustAdapter)

        binding.seekbar.setOnSeekBarChangeListener(seekListener(binding.tvProgress))
        binding.seekbarAdjust.setOnSeekBarChangeListener(seekListener(binding.tvProgressAdjust))

        // Both OK buttons bake the current filter into a new bitmap and store it through
        // setBitmap, so later filters build on that result.
        val ok = View.OnClickListener {
            gpuImage?.let { setBitmap(it.bitmapWithFilterApplied) }
            closePanel()
        }
        binding.ivFilterOk.setOnClickListener(ok)
        binding.ivAdjustOk.setOnClickListener(ok)
        // Closing drops the preview and leaves the stored bitmap unchanged.
        binding.ivFilterClose.setOnClickListener { closePanel() }
        binding.ivAdjustClose.setOnClickListener { closePanel() }
    }

    /** 以当前图片打开滤镜（isFilter）或调整面板，初始为亮度 0 的原图 */
    private fun openFilter(isFilter: Boolean) {
        // Returns early with gpuImage still null when there is no bitmap, so the seek bar then has
        // no effect.
        val bitmap = paramsOf(currId).bitmap ?: return
        gpuImage = GPUImage(requireContext())
        imageFilter = GPUImageBrightnessFilter(0F)
        gpuImage?.setImage(bitmap)
        gpuImage?.setFilter(imageFilter)
        binding.ivImage.setImage(gpuImage?.bitmapWithFilterApplied)
        binding.ivImage.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the photo's space, so the layout does not shift under
        // the preview.
        binding.ivPhoto.visibility = View.INVISIBLE
        // Thumbnails are 150 px wide, keep the aspect ratio and are at least 1 px tall. Example: a
        // 1000 by 750 bitmap gives 150 by 112.
        if (isFilter) {
            // 缩略图用缩小的图生成
            val thumb = Bitmap.createScaledBitmap(bitmap, 150, max(1, 150 * bitmap.height / bitmap.width), true)
            filterViewModel.getFilterBitmapList(thumb, filterList, filterTitles, 1)
        }
    }

    private fun setFilter(filter: GPUImageFilter, seekBar: SeekBar, args: IntArray, enabled: Boolean) {
        imageFilter = filter
        gpuImage?.setFilter(filter)
        binding.ivImage.setImage(gpuImage?.bitmapWithFilterApplied)
        // 先把 min 归零再设 max（max 会被夹到当前 min 以上），再设 min；设置进度会触发 onProgressChanged 把默认值写入滤镜
        seekBar.min = 0
        // Example for gamma: min 0, max 300, min 1, progress 120, which writes gamma 1.2.
        seekBar.max = args[0]
        seekBar.min = args[1]
        // A progress equal to the bar's current value raises no onProgressChanged, so in that case
        // nothing new is written to the filter.
        seekBar.progress = args[2]
        seekBar.isEnabled = enabled
    }

    private fun seekListener(label: TextView) = object : SeekBar.OnSeekBarChangeListener {
        // Runs for user drags and for setProgress calls alike, since fromUser is not checked.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Ignored once closePanel has cleared gpuImage, so stray events after closing change
            // nothing.
            if (gpuImage == null) return
            setFilterProgress(progress)
            // Every progress step re-renders the full bitmap through GPUImage.
            binding.ivImage.setImage(gpuImage?.bitmapWithFilterApplied)
            label.text = "$progress"
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    private fun setFilterProgress(progress: Int) {
        // Maps the integer progress onto each filter's parameter, mostly as progress/100. Example:
        // saturation at 150 sets 1.5, the adjust brightness range -100..100 becomes -1..1, and the
        // kuwahara radius takes 3 as it is. Filters with no case fall to else and ignore progress.
        when (val filter = imageFilter) {
            is GPUImageBrightnessFilter -> filter.setBrightness(progress / 100F)
            is GPUImageGammaFilter -> filter.setGamma(progress / 100F)
            is GPUImageSolarizeFilter -> filter.setThreshold(progress / 100F)
            is GPUImageKuwaharaFilter -> filter.setRadius(progress)
            is GPUImageVignetteFilter -> filter.setVignetteEnd(progress / 100F)
            is GPUImageGlassSphereFilter -> filter.setRefractiveIndex(progress / 100F)
            is GPUImagePosterizeFilter -> filter.setColorLevels(progress)
            is GPUImageEmbossFilter -> filter.setIntensity(progress.toFloat())
            is GPUImageCrosshatchFilter -> filter.setCrossHatchSpacing(progress / 100F)
            is GPUImageHalftoneFilter -> filter.setFractionalWidthOfAPixel(progress / 100F)
            is GPUImagePixelationFilter -> filter.setPixel(progress / 1F)
            is GPUImageContrastFilter -> filter.setContrast(progress / 100F)
            is GPUImageSaturationFilter -> filter.setSaturation(progress / 100F)
            is GPUImageSharpenFilter -> filter.setSharpness(progress / 100F)
            is GPUImageGaussianBlurFilter -> filter.setBlurSize(progress / 100F)
            is GPUImageHueFilter -> filter.setHue(progress / 1F)
            else -> {}
        }
    }

    // 编辑：缩放、裁剪、旋转、替换

    private fun initEdit() {
        // Switches by the item's id rather than its position, so ids 0 to 3 must match the cases
        // in selectEdit.
        editAdapter.setOnItemClickListener { _, _, position -> selectEdit(editAdapter.data[position].id) }
        horizontal(binding.editRv).adapter = editAdapter
        observeList(photoFrameViewModel, { photoFrameViewModel.paramEditPage },
            EditListPageSetter(Ref.IntRef()), { photoFrameViewModel.editList.value }, editAdapter)

        binding.frameImage.setIndicatorSeekBar(binding.seekZoom, object : FrameImageCallback {
            override fun onZoom(progress: Int) {
                binding.frameImage.setScale(progress)
                // Stores zoom as progress/100 + 0.1. Example: progress 90 gives 1.0, and progress
                // 0 gives 0.1, the smallest zoom.
                paramsOf(currId).zoom = progress / 100f + 0.1f
            }
        })

        val cropAdapter = CropOptionAdapter()
        cropAdapter.setOnItemClickListener { _, _, position ->
            selectItem(cropAdapter, position)
            val ratio = cropRatios[position]
            if (position == 0) {
                // 还原为最初的图片
                binding.cropView.visibility = View.GONE
                // Decodes the starting image again, dropping any filter or crop baked into the
                // bitmap; for a replaced image this is the new path.
                setBitmap(decodeBitmap(originalUri(images.first { it.id == currId })))
            } else {
                binding.cropView.visibility = View.VISIBLE
                binding.cropView.setRatios(ratio, ratio, ratio)
                // The cropper loads from the source Uri rather than the current bitmap, so a crop
                // discards filters applied earlier.
                binding.cropView.setImageUri(paramsOf(currId).sourceUri)
            }
        }
        horizontal(binding.cropOptionRv).adapter = cropAdapter
        observeList(photoFrameViewModel, { photoFrameViewModel.paramCropOptionPage },
            CropOptionListPageSetter(Ref.IntRef()), { photoFrameViewModel.cropOptionList.value }, cropAdapter)

        // Each press adds or subtracts 90 without wrapping; four clockwise presses store 360.
        binding.linearClockwise.setOnClickListener { rotateTo((rotations[currId] ?: 0f) + 90f) }
        binding.linearAnticlockwise.setOnClickListener { rotateTo((rotations[currId] ?: 0f) - 90f) }
        binding.linearRestore.setOnClickListener { rotateTo(0f) }

        binding.ivEditOk.setOnClickListener {
            if (binding.cropView.isVisible) {
                // The first spec caps the crop at 1024, and the second leaves the other side free.
                binding.cropView.crop(
                    MeasureSpec.makeMeasureSpec(1024, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                ) { bitmap -> setBitmap(bitmap) }
            }
            exitEdit()
        }
        // Cancel puts back the params and image backed up in showEdit, rotates back to the saved
        // angle and redisplays. Without those backups, only rotation and view state are restored.
        binding.ivEditClose.setOnClickListener {
            editParams?.let { paramsMap[currId] = it }
            editImage?.let { image -> images[images.indexOfFirst { it.id == currId }] = image }
            multiImageAdapter.setList(images)
            rotateTo(editRotation)
            applyParams(paramsOf(currId))
            exitEdit()
        }
    }

    /**
     * Turns the view first and then records the angle, since turn needs the old value as its
     * starting point.
     */
    private fun rotateTo(angle: Float) {
        turn(rotations[currId] ?: 0f, angle)
        rotations[currId] = angle
    }

    /** 点击图片显示编辑栏，只在操作栏显示时（没有打开其它面板）生效 */
    private fun showEdit() {
        if (!binding.operationRv.isVisible || images.isEmpty()) return
        // Data-class copies duplicate the fields, so reassigning fields on the live params later
        // leaves the backup as it was.
        editParams = paramsOf(currId).copy()
        editImage = images.first { it.id == currId }.copy()
        editRotation = rotations[currId] ?: 0f
        binding.operationRv.visibility = View.GONE
        binding.frameMultiImgContainer.visibility = View.GONE
        listOf(binding.linearTools1, binding.linearTools2, binding.linearTools3).forEach { it.visibility = View.GONE }
        binding.editRv.visibility = View.VISIBLE
        binding.ivEditClose.visibility = View.VISIBLE
        binding.ivEditOk.visibility = View.VISIBLE
        editWords().forEach { it.visibility = View.VISIBLE }
        // Opens on zoom, edit id 0.
        selectEdit(0)
    }

    /** 编辑栏按钮旁的“取消”“确定”，随按钮显示与隐藏 */
    private fun editWords() = listOf(R.id.tv_edit_close, R.id.tv_edit_ok).map { binding.root.findViewById<View>(it) }

    private fun selectEdit(id: Int) {
        editAdapter.updateCurrentImage(id)
        binding.zoomIndicator.isVisible = id == 0
        binding.cropOptionRv.isVisible = id == 1
        // Any switch hides the crop view, so a pending crop is dropped until a ratio is picked
        // again.
        binding.cropView.visibility = View.GONE
        binding.linearRotate.isVisible = id == 2
        binding.replaceRv.isVisible = id == 3
        // The replace list is built on the first visit only; initReplaceList returns if the list
        // already has an adapter.
        if (id == 3) initReplaceList()
    }

    private fun exitEdit() {
        (listOf(
            binding.editRv, binding.ivEditClose, binding.ivEditOk, binding.zoomIndicator,
            binding.cropOptionRv, binding.cropView, binding.linearRotate, binding.replaceRv
        ) + editWords()).forEach { it.visibility = View.GONE }
        editParams = null
        editImage = null
        // Returns to whichever of the first three panels was selected. Example: with sign (5)
        // checked, coerceIn gives 2, the scene panel; none checked gives 0.
        selectOperation(operationAdapter.data.indexOfFirst { it.isCheck == 1 }.coerceIn(0, 2))
    }

    /** 替换：相册分页列表，第一次打开时加载 */
    private fun initReplaceList() {
        if (binding.replaceRv.adapter != null) return
        val page = Ref.IntRef()
        // Page counting starts at 1 and is shared between the load-more listener and
        // ReplaceImagePageSetter through this IntRef.
        page.element = 1
        val adapter = GalleryImageAdapter()
        adapter.setEmptyView(R.layout.empty_list)
        // The loader is built in a coroutine on the fragment's lifecycle scope, and the first page
        // is requested right after it is assigned.
        lifecycleScope.launch {
            loader = PictureSelector.create(this@FrameFragment)
                .dataSource(SelectMimeType.ofImage()).buildMediaLoader() as LocalMediaPageLoader
            loadReplaceImageFirstPage(this@FrameFragment, loader, pageSize)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Each load-more passes the shared page ref to loadReplaceImagePage.
            lifecycleScope.launch { loadReplaceImagePage(this@FrameFragment, loader, page, pageSize) }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val path = adapter.data[position].path
            adapter.updateCurrentImage(path)
            val index = images.indexOfFirst { it.id == currId }
            // The chosen gallery image replaces the current one under the same id with no crop
            // path. Its params keep offset and zoom but get the new source and bitmap.
            images[index] = FrameMultiImage(currId, localPath = path)
            multiImageAdapter.setList(images)
            val params = paramsOf(currId)
            params.sourceUri = toUri(path)
            setBitmap(decodeBitmap(params.sourceUri))
        }
        horizontal(binding.replaceRv).adapter = adapter
        observeList(photoFrameViewModel, { photoFrameViewModel.paramLocalMediaPage },
            ReplaceImagePageSetter(page), { photoFrameViewModel.localMediaList.value }, adapter)
    }

    // 签名

    private fun initSign() {
        val colorAdapter = SignColorAdapter()
        colorAdapter.setOnItemClickListener { _, _, position ->
            selectItem(colorAdapter, position)
            // Item titles hold color strings; parseColor throws IllegalArgumentException for text
            // it cannot read.
            binding.signatureView.setPenColor(Color.parseColor(colorAdapter.data[position].title))
        }
        horizontal(binding.signColorRv).adapter = colorAdapter
        observeList(photoFrameViewModel, { photoFrameViewModel.paramSignColorPage },
            SignColorPageSetter(Ref.IntRef()), { photoFrameViewModel.signColorList.value }, colorAdapter)

        binding.frameSign.setIndicatorSeekBar(binding.signSeekZoom, object : FrameImageCallback {
            override fun onZoom(progress: Int) {
                // Only the view scale changes; nothing is stored in params, because the layer is
                // not tied to an image.
                binding.frameSign.setScale(progress)
            }
        })
        // 设置：显示颜色与缩放
        binding.frameSignSet.setOnClickListener { binding.linearSignSet.isVisible = !binding.linearSignSet.isVisible }
        // 第一次确定把签名放到图片上并显示缩放，第二次确定保留
        binding.ivSignOk.setOnClickListener {
            // Whether the pad is visible is what tells the first OK from the second.
            if (binding.frameSignature.isVisible) {
                signShown = binding.signatureView.getSignatureBitmap()
                showLayer(binding.frameSign, binding.ivSign, signShown)
                setSignSetMode(true)
            } else {
                // Committing copies the shown bitmap into signBitmap, which Close later falls back
                // to.
                signBitmap = signShown
                setSignSetMode(false)
                closePanel()
            }
        }
        binding.ivSignClose.setOnClickListener {
            // Close restores the last committed signature and the scale saved when the panel
            // opened.
            signShown = signBitmap
            showLayer(binding.frameSign, binding.ivSign, signBitmap)
            binding.frameSign.scaleX = signScale
            binding.frameSign.scaleY = signScale
            setSignSetMode(false)
            closePanel()
        }
        // Removes only the shown layer; signBitmap keeps its value until the next OK commits the
        // empty state.
        binding.ivSignFrameClose.setOnClickListener {
            signShown = null
            showLayer(binding.frameSign, binding.ivSign, null)
            setSignSetMode(false)
        }
    }

    private fun openSign() {
        // Records the layer's scale so that Close can undo zoom changes.
        signScale = binding.frameSign.scaleX
        setSignSetMode(false)
    }

    /** set 为 true 时显示签名的缩放与选中框，否则显示签名板 */
    private fun setSignSetMode(set: Boolean) {
        binding.frameSignature.isVisible = !set
        binding.linearSignSet.isVisible = set
        binding.ivSignFrame.isVisible = set
        binding.ivSignFrameClose.isVisible = set
        if (!set) {
            // Returning to the pad clears it and redraws the shown signature, so the user keeps
            // drawing on it.
            binding.signatureView.clearCanvas()
            signShown?.let { binding.signatureView.setBitmap(it) }
        }
    }

    private fun showLayer(frame: FrameLayout, image: ImageView, bitmap: Bitmap?) {
        image.setImageBitmap(bitmap)
        // A null bitmap hides the whole layer frame, not just the image.
        frame.isVisible = bitmap != null
    }

    // 印章

    private fun initStamp() {
        val stampAdapter = StampAdapter()
        stampAdapter.setOnItemClickListener { _, _, position ->
            template = stampAdapter.data[position].title
            selectItem(stampAdapter, position)
        }
        horizontal(binding.stampRv).adapter = stampAdapter
        observeList(photoFrameViewModel, { photoFrameViewModel.paramStampPage },
            StampDemoPageSetter(Ref.IntRef()), { photoFrameViewModel.stampDemoList.value }, stampAdapter)

        binding.frameStamp.setIndicatorSeekBar(binding.stampSeekZoom, object : FrameImageCallback {
            override fun onZoom(progress: Int) {
                binding.frameStamp.setScale(progress)
            }
        })
        binding.btnCreateStamp.setOnClickListener {
            val stampText = binding.etStampText.text.toString()
            if (stampText.isEmpty()) {
                showToast("请输入2-4个字符")
                return@setOnClickListener
            }
            // 印章由服务端以登录用户的 token 生成
            checkUser(false) { userViewModel.getStamp(stampText, template) }
        }
        binding.ivStampOk.setOnClickListener {
            // OK commits the shown stamp, or null if the layer was removed.
            stampBitmap = stampShown
            setStampSetMode(false)
            closePanel()
        }
        binding.ivStampClose.setOnClickListener {
            // Close restores the committed stamp and the scale it had when the panel opened.
            stampShown = stampBitmap
            showLayer(binding.frameStamp, binding.ivStamp, stampBitmap)
            binding.frameStamp.scaleX = stampScale
            binding.frameStamp.scaleY = stampScale
            setStampSetMode(false)
            closePanel()
        }
        binding.ivStampFrameClose.setOnClickListener {
            stampShown = null
            showLayer(binding.frameStamp, binding.ivStamp, null)
            setStampSetMode(false)
        }
    }

    private fun openStamp() {
        stampScale = binding.frameStamp.scaleX
        setStampSetMode(false)
    }

    /** set 为 true 时显示印章的缩放与选中框，否则显示模板与文字输入 */
    private fun setStampSetMode(set: Boolean) {
        binding.linearStampList.isVisible = !set
        binding.linearStampSet.isVisible = set
        binding.ivStampFrame.isVisible = set
        binding.ivStampFrameClose.isVisible = set
    }

    // 下一步

    /** 把 frameResult 画成图片，进入保存页 */
    private fun next() {
        val result = binding.frameResult
        // A zero size means frameResult has not been laid out yet, so there is nothing to draw.
        if (images.isEmpty() || result.width == 0 || result.height == 0) {
            showToast("请先选择图片")
            return
        }
        // The selection boxes and close buttons are hidden so they are not drawn into the result,
        // and they stay hidden afterwards.
        listOf(binding.ivSignFrame, binding.ivSignFrameClose, binding.ivStampFrame, binding.ivStampFrameClose)
            .forEach { it.visibility = View.GONE }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1440 result is about 6.2 MB.
        val bitmap = Bitmap.createBitmap(result.width, result.height, Bitmap.Config.ARGB_8888)
        result.draw(Canvas(bitmap))
        // The bitmap travels in the navigation bundle as a Parcelable.
        findNavController().navigate(R.id.frame_to_save, bundleOf("bitmap" to bitmap))
    }

    private fun initBannerAds() {
        // Enter the ad scenario for the banner placement
        ATBannerView.entryAdScenario("YOUR_BANNER_PLACEMENT_ID", "YOUR_BANNER_SCENARIO_ID")
        // Each call creates a new banner view and adds it to frameBanner.
        mBannerView = ATBannerView(requireActivity())
        mBannerView?.setPlacementId("YOUR_BANNER_PLACEMENT_ID")
        mBannerView?.setScenario("YOUR_BANNER_SCENARIO_ID")
        mBannerView?.visibility = View.VISIBLE
        mBannerView?.setNativeAdCustomRender { bannerView, atNativeAdView ->
            MediationNativeAdUtil.getViewFromNativeAd(
                requireActivity(),
                bannerView,
                atNativeAdView,
                false
            )
        }
        // The width is the screen width minus 40 px, the same value passed in the local extras.
        val layoutParams =
            FrameLayout.LayoutParams(resources.displayMetrics.widthPixels - 40, ViewGroup.LayoutParams.WRAP_CONTENT)
        mBannerView?.layoutParams = layoutParams
        val mapLocalExtra = HashMap<String, Any>()
        mapLocalExtra["key_width"] = resources.displayMetrics.widthPixels - 40
        mapLocalExtra["key_height"] = ViewGroup.LayoutParams.WRAP_CONTENT
        mBannerView?.setLocalExtra(mapLocalExtra)
        binding.frameBanner.addView(mBannerView)
        mBannerView?.setBannerAdListener(object : ATBannerListener {
            override fun onBannerLoaded() {
            }

            override fun onBannerFailed(adError: AdError) {
            }

            override fun onBannerClicked(atAdInfo: ATAdInfo) {
            }

            override fun onBannerShow(atAdInfo: ATAdInfo) {
            }

            override fun onBannerClose(atAdInfo: ATAdInfo) {
                // On close, the banner removes itself from whatever parent holds it.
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
        mBannerView?.loadAd()
    }

    override fun onResume() {
        super.onResume()
        // Page start and end pair with resume and pause, so each visible stretch is counted as one
        // page view.
        MobclickAgent.onPageStart("FrameFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("FrameFragment")
    }

    override fun onDestroy() {
        // Releases the banner view, if one was created.
        mBannerView?.destroy()
        super.onDestroy()
    }
}
