/*
 * Lets the user pick a photo and build a picture on top of it: a frame, a background colour or
 * scene, a drawn signature and a stamp that can be dragged, then saves that composed view to the
 * gallery. onViewCreated runs initView, which restores the chosen indices and bitmaps from
 * arguments and wires every control, then initData, which loads the photo according to "flag" and
 * registers the two view model observers, then initTouch. The frame, background and scene lists
 * share one RecyclerView and one loadState stream. Saving asks userViewModel for the user; a user
 * without valid VIP gets a dialog that checks login and then opens the VIP screen.
 */
package cn.torrivex.photo_frame.ui.home

import cn.torrivex.photo_frame.base.BaseFragment
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.vm.ListObserver
import cn.torrivex.photo_frame.databinding.FragmentImageSelectBinding
import cn.torrivex.photo_frame.ui.home.adapter.SceneAdapter
import cn.torrivex.photo_frame.util.BitmapUtil
import cn.torrivex.photo_frame.util.PermissionUtils
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.util.showToast
import cn.torrivex.photo_frame.viewmodel.PhotoFrameViewModel
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import cn.torrivex.photo_frame.widget.CommonDialog
import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint

/**
 * All editing state lives in plain fields here, and each navigation passes it on in a bundle under
 * the same keys that initView reads back from arguments.
 */
@AndroidEntryPoint(BaseFragment::class)
class ImageSelectFragment : Hilt_ImageSelectFragment() {
    /**
     * Set in onCreateView; any use before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentImageSelectBinding
    private val photoFrameViewModel: PhotoFrameViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Sent with the picker intent and compared in onActivityResult, so results with other request
     * codes are ignored.
     */
    private val PICK_IMAGE_REQUEST = 1

    /**
     * Corner cycle of the signature image driven by ivMove: 0 means it has not been moved yet, and
     * 1 to 4 are the four corners in the order top-start, top-end, bottom-start, bottom-end.
     */
    private var signViewGravity = 0

    /**
     * Read in initData to decide how the photo arrives: 0 opens the picker, 1 shows the "bitmap"
     * argument, 11 shows resultUri, and 12 shows resultUri with the stamp panel open. Any other
     * value loads nothing.
     */
    private var flag = 0

    /**
     * Each of these three is a position in the matching list built in initView, with -1 meaning
     * nothing chosen. Background and scene both draw into ivScene, so the list clicks keep at most
     * one of them different from -1.
     */
    private var frameType = -1
    private var backgroundColorType = -1
    private var sceneType = -1
    /**
     * The chosen photo. While it is null, saving, list clicks and the filter, adjust, signature
     * and stamp tabs only show a toast.
     */
    private var resultUri: Uri? = null

    /**
     * signBitmap is set by ivOk or by arguments, and stampBitmap only by arguments. Both are
     * passed on when navigating to the VIP screen.
     */
    private var signBitmap: Bitmap? = null
    private var stampBitmap: Bitmap? = null

    /**
     * Set when save asks for the user and when the VIP dialog asks for the login check. The view
     * model outlives this view, so a view made again on return (from the VIP screen) would get
     * the last answer again; only an answer that was asked for is acted on.
     */
    private var userAsked = false
    private var loginAsked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        binding=FragmentImageSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initData, because it reads frameType and the other indices from
        // arguments and installs the listeners that the picker and the observers depend on.
        initView()
        initData()
        initTouch()
    }

    private fun initData() {
        // getInt returns 0 for an absent key, so missing arguments or a missing "flag" both lead
        // to the picker opening.
        flag = arguments?.getInt("flag") ?: 0
        if (arguments?.getParcelable<Uri>("resultUri") != null) {
            resultUri = arguments?.getParcelable<Uri>("resultUri")
            binding.tvSelect.visibility = View.GONE
        }
        when (flag) {
            0 -> {
                openImage()
            }
            1 -> {
                // Flag 1 requires a "bitmap" argument; without it the !! throws.
                val bitmap = arguments?.getParcelable<Bitmap>("bitmap")!!
                Glide.with(this).load(bitmap).into(binding.ivPhoto)
            }
            11 -> {
                Glide.with(this).load(resultUri).into(binding.ivPhoto)
            }
            12 -> {
                // Opens the stamp panel directly, as tab rb7 does, but without rb7's resultUri
                // check.
                binding.linearTools.visibility =View.GONE
                binding.frameStamp.visibility =View.VISIBLE
                Glide.with(this).load(resultUri).into(binding.ivPhoto)
            }
            else -> {}
        }

        // Fires on every userInfo emission while the view exists, but it acts only after
        // saveResult has set userAsked. A null user and a non-VIP user both lead to the VIP
        // dialog.
        userViewModel.userInfo.observe(viewLifecycleOwner){
            if (!userAsked) return@observe
            userAsked = false
            if (it!=null){
                if (it.isVipValid()){
                    // The old cache is destroyed before caching is enabled, so drawingCache is
                    // rebuilt from frameResult as it looks now and not from an earlier save.
                    binding.frameResult.destroyDrawingCache()
                    binding.frameResult.isDrawingCacheEnabled = true
                    val bitmap = binding.frameResult.drawingCache
                    // The file name is the current time in milliseconds. A null return from
                    // BitmapUtil is treated as a failed save.
                    val uri = BitmapUtil.saveBitmapToGallery(requireContext(),bitmap,System.currentTimeMillis().toString())
                    if (uri!=null) {
                        // The analytics event carries the three indices, and -1 stands for no
                        // selection.
                        MobclickAgent.onEvent(requireContext(),"click","save image sceneType$sceneType backgroundColorType$backgroundColorType frameType$frameType")
                        showToast("保存成功")
                    } else {
                        showToast("保存失败")
                    }
                }else{
                    showVipDialog()
                }
            }else{
                showVipDialog()
            }
        }
        // The reply is a map whose "isLogin" entry is cast to Boolean; a missing or non-Boolean
        // entry makes the cast throw.
        userViewModel.isLoginValue.observe(viewLifecycleOwner){
            if (!loginAsked) return@observe
            loginAsked = false
            if (it["isLogin"] as Boolean) {
                // Passes all six pieces of editing state, including stampBitmap, under the keys
                // that initView reads.
                val bundle = bundleOf(
                    "resultUri" to resultUri,
                    "frameType" to frameType,
                    "backgroundColorType" to backgroundColorType,
                    "sceneType" to sceneType,
                    "signBitmap" to signBitmap,
                    "stampBitmap" to stampBitmap
                )
                findNavController().navigate(R.id.image_select_to_vip, bundle)
            } else {
                showToast("请登录后操作")
            }
        }
    }

    @SuppressLint("Range", "ClickableViewAccessibility")
    private fun openImage() {
        // Above API 32 it asks for the media image and video permissions; at API 32 and below it
        // asks for legacy external storage read and write. Either way the picker opens only from
        // onPermissionGranted.
        requestPermissions(0, if (Build.VERSION.SDK_INT>Build.VERSION_CODES.S_V2){ arrayOf(Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_VIDEO)}else{ arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)}, object : PermissionUtils.OnPermissionListener {
            override fun onPermissionGranted() {
                val intent = Intent(Intent.ACTION_PICK, null)
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                startActivityForResult(intent, PICK_IMAGE_REQUEST)
            }

            override fun onPermissionDenied() {
                // On denial, the agree button opens this app's system settings page. Nothing here
                // opens the picker again, so the user has to trigger it once more after granting.
                val dialog = CommonDialog(requireContext(),R.style.CustomDialog)
                dialog.setType(1)
                dialog.setTitle("温馨提示")
                dialog.setContent("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                dialog.setAgree {
                    dialog.dismiss()
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // context!! throws if the fragment is no longer attached when the button is
                    // pressed.
                    val uri: Uri = Uri.parse("package:" + context!!.packageName)
                    intent.data = uri
                    context!!.startActivity(intent)
                }
                dialog.setDisagree {
                    dialog.dismiss()
                }
                dialog.show()
            }

        })
    }

    /**
     * The picker's answer: the picked image becomes resultUri and shows in ivPhoto, as with a
     * resultUri passed in. Cancelling keeps and shows the photo picked before, if any (the picker
     * opens again when this view is made again on return from the VIP screen).
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Checked after super, so results meant for other requests still reach the base class but
        // change nothing here.
        if (requestCode != PICK_IMAGE_REQUEST) return
        if (resultCode == android.app.Activity.RESULT_OK && uri != null) resultUri = uri
        if (resultUri != null) {
            binding.tvSelect.visibility = View.GONE
            Glide.with(this).load(resultUri).into(binding.ivPhoto)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouch() {
        // Drags frameImage within frameTouch. On DOWN the tag stores the offset from the finger's
        // raw screen position to the view's position; on MOVE that offset is added back, and the
        // result is clamped. Example: view.x 100 and rawX 400 give an offset of -300, and a finger
        // at 450 moves the view to 150. With frameTouch at x 0 and width 1000 and a view 200 wide,
        // x stays within 0 to 800.
        val onTouchListener = View.OnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val dX = event.rawX
                    val dY = event.rawY
                    view.tag = floatArrayOf(view.x - dX, view.y - dY)
                }
                MotionEvent.ACTION_MOVE -> {
                    // The tag always comes from the DOWN of the same gesture, because the listener
                    // returns true for DOWN and so receives the MOVE events that follow.
                    val offset = view.tag as FloatArray
                    val newX = event.rawX + offset[0]
                    val newY = event.rawY + offset[1]
                    val minX = binding.frameTouch.x
                    // coerceIn needs min no greater than max, so a view wider or taller than
                    // frameTouch would make it throw.
                    val maxX = binding.frameTouch.x + binding.frameTouch.width - view.width
                    val minY = binding.frameTouch.y
                    val maxY = binding.frameTouch.y + binding.frameTouch.height - view.height
                    view.x = newX.coerceIn(minX, maxX)
                    view.y = newY.coerceIn(minY, maxY)
                }
            }
            // Consumes every event, so the dragged view keeps the whole gesture and no click or
            // parent handling sees it.
            true
        }

        // The same drag logic, except that the stamp is kept within the bounds of ivPhoto instead
        // of frameTouch.
        val onTouchListener2 = View.OnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val dX = event.rawX
                    val dY = event.rawY
                    view.tag = floatArrayOf(view.x - dX, view.y - dY)
                }
                MotionEvent.ACTION_MOVE -> {
                    val offset = view.tag as FloatArray
                    val newX = event.rawX + offset[0]
                    val newY = event.rawY + offset[1]
                    val minX = binding.ivPhoto.x
                    val maxX = binding.ivPhoto.x + binding.ivPhoto.width - view.width
                    val minY = binding.ivPhoto.y
                    val maxY = binding.ivPhoto.y + binding.ivPhoto.height - view.height
                    view.x = newX.coerceIn(minX, maxX)
                    view.y = newY.coerceIn(minY, maxY)
                }
            }
            true
        }

        binding.frameImage.setOnTouchListener(onTouchListener)
        // frameImage moves inside frameTouch, and the stamp moves over the photo.
        binding.ivStamp.setOnTouchListener(onTouchListener2)
    }

    private fun initView() {
        // The preference defaults to true, and the watermark is only ever hidden here, never shown
        // again.
        val isVisibleWaterMark = requireActivity().getSharedPreferences("photoFrameSp", Context.MODE_PRIVATE).getBoolean("isVisibleWaterMark",true)
        if (!isVisibleWaterMark){
            binding.tvWatermark.visibility =View.GONE
        }
        binding.ivBack.setOnClickListener { findNavController().navigateUp() }
        //状态栏适配
        val statusBarHeight: Int = StatusBarUtils.getStatusBarHeight(requireContext())
        // Sizes a placeholder view to the status bar height, so the content below it starts under
        // the status bar.
        val layoutParams = binding.viewStatusFill.layoutParams
        layoutParams.height = statusBarHeight
        binding.viewStatusFill.layoutParams = layoutParams
        // Swaps the tool panel for the pen colour bar; frameColorBarClose swaps them back.
        binding.ivPalette.setOnClickListener {
            binding.frameColorBar.visibility =View.VISIBLE
            binding.linearPanel.visibility =View.GONE
        }
        binding.ivDelete.setOnClickListener {
            binding.signatureView.clearCanvas()
        }
        binding.cbvColorPick.setOnColorChangerListener { selectedColor: Int ->
            binding.signatureView.setPenColor(selectedColor)
        }
        binding.cbvColorPick.setCurrentColor(-0xff002e)
        binding.frameColorBarClose.setOnClickListener {
            binding.frameColorBar.visibility =View.GONE
            binding.linearPanel.visibility =View.VISIBLE
        }
        binding.ivOk.setOnClickListener {
            // Captures the drawn signature into signBitmap and shows it in ivSign. From then on
            // every navigation bundle carries it.
            signBitmap = binding.signatureView.getSignatureBitmap()
            Glide.with(binding.ivSign).load(signBitmap).into(binding.ivSign)
        }
        // Shows a built-in drawable and leaves stampBitmap as it is, so this stamp is not passed
        // on in any bundle.
        binding.ivStamp1.setOnClickListener {
            binding.ivStamp.visibility = View.VISIBLE
            binding.ivStamp.setImageResource(R.drawable.ic_stamp1)
        }
        binding.ivStamp2.setOnClickListener {
            // Does nothing unless a stamp bitmap arrived through the "stampBitmap" argument.
            if (stampBitmap != null) {
                binding.ivStamp.visibility = View.VISIBLE
                Glide.with(requireContext()).load(stampBitmap).into(binding.ivStamp)
            }
        }
        binding.ivMove.setOnClickListener {
            // Wraps from 4 back to 0 before the increment, so taps go 1, 2, 3, 4, 1 and so on. The
            // first tap moves the image from 0 to 1, which is top-start.
            if (signViewGravity == 4) {
                signViewGravity = 0
            }
            signViewGravity++
            val params = binding.ivSign.layoutParams as FrameLayout.LayoutParams
            when (signViewGravity) {
                1 -> {
                    params.gravity = Gravity.TOP or Gravity.START
                    params.topMargin = 20
                    params.leftMargin = 20
                    // Assigning layoutParams back requests a new layout, so the changed gravity
                    // and margins take effect. Each case sets only the margins of its own two
                    // sides, to 20 pixels.
                    binding.ivSign.layoutParams = params
                }
                2 -> {
                    params.gravity = Gravity.TOP or Gravity.END
                    params.topMargin = 20
                    params.rightMargin = 20
                    binding.ivSign.layoutParams = params
                }
                3 -> {
                    params.gravity = Gravity.BOTTOM or Gravity.START
                    params.bottomMargin = 20
                    params.leftMargin = 20
                    binding.ivSign.layoutParams = params
                }
                4 -> {
                    params.gravity = Gravity.BOTTOM or Gravity.END
                    params.bottomMargin = 20
                    params.rightMargin = 20
                    binding.ivSign.layoutParams = params
                }
                else -> {
                }
            }
        }

        // A list click uses the adapter position directly as an index here, so the adapter items
        // must come in this same order. Position 0 is a transparent resource, which means no
        // frame.
        val frameList = listOf(
             R.color.transparency,
            R.drawable.ic_frame1,
            R.drawable.ic_frame2,
            R.drawable.ic_frame3,
            R.drawable.ic_frame4,
            R.drawable.ic_frame5,
            R.drawable.ic_frame6,
            R.drawable.ic_frame7,
            R.drawable.ic_frame8,
            R.drawable.ic_frame9,
            R.drawable.ic_frame10,
            R.drawable.ic_frame11,
            R.drawable.ic_frame12,
            R.drawable.ic_frame13,
            R.drawable.ic_frame14,
            R.drawable.ic_frame15,
            R.drawable.ic_frame16,
            R.drawable.ic_frame17,
            R.drawable.ic_frame18,
            R.drawable.ic_frame19,
            R.drawable.ic_frame20,
            R.drawable.ic_frame21,
            R.drawable.ic_frame22,
            R.drawable.ic_frame23,
        )
        // The first 26 entries are plain colours and the last 7 are shape drawables. All of them
        // are set on ivScene through setImageResource.
        val backgroundColorList =  listOf(
            R.color.backgroundColor1,
            R.color.backgroundColor2,
            R.color.backgroundColor3,
            R.color.backgroundColor4,
            R.color.backgroundColor5,
            R.color.backgroundColor6,
            R.color.backgroundColor7,
            R.color.backgroundColor8,
            R.color.backgroundColor9,
            R.color.backgroundColor10,
            R.color.backgroundColor11,
            R.color.backgroundColor12,
            R.color.backgroundColor13,
            R.color.backgroundColor14,
            R.color.backgroundColor15,
            R.color.backgroundColor16,
            R.color.backgroundColor17,
            R.color.backgroundColor18,
            R.color.backgroundColor19,
            R.color.backgroundColor20,
            R.color.backgroundColor21,
            R.color.backgroundColor22,
            R.color.backgroundColor23,
            R.color.backgroundColor24,
            R.color.backgroundColor25,
            R.color.backgroundColor26,
            R.drawable.shape_background_color_bg1,
            R.drawable.shape_background_color_bg2,
            R.drawable.shape_background_color_bg3,
            R.drawable.shape_background_color_bg4,
            R.drawable.shape_background_color_bg5,
            R.drawable.shape_background_color_bg6,
            R.drawable.shape_background_color_bg7,
        )
        // The order is not numeric, and sceneType stores the position in this list, not the
        // drawable's number. For example, sceneType 9 shows ic_scene3.
        val sceneList =  listOf(
            R.drawable.ic_scene1,
            R.drawable.ic_scene2,
            R.drawable.ic_scene4,
            R.drawable.ic_scene5,
            R.drawable.ic_scene7,
            R.drawable.ic_scene8,
            R.drawable.ic_scene9,
            R.drawable.ic_scene10,
            R.drawable.ic_scene14,
            R.drawable.ic_scene3,
            R.drawable.ic_scene6,
            R.drawable.ic_scene11,
            R.drawable.ic_scene12,
            R.drawable.ic_scene13,
            R.drawable.ic_scene15,
            R.drawable.ic_scene16,
            R.drawable.ic_scene17,
            R.drawable.ic_scene18,
            R.drawable.ic_scene19,
            R.drawable.ic_scene20,
            R.drawable.ic_scene21,
            R.drawable.ic_scene22,
            R.drawable.ic_scene23,
            R.drawable.ic_scene24,
            R.drawable.ic_scene25,
            R.drawable.ic_scene26,
            R.drawable.ic_scene27,
            R.drawable.ic_scene28,
            R.drawable.ic_scene29,
            R.drawable.ic_scene30,
        )
        // getInt never returns null, so these checks only fail when arguments is null. An absent
        // key reads -1, nothing chosen.
        if (arguments?.getInt("frameType") != null
            && arguments?.getInt("backgroundColorType") != null
            && arguments?.getInt("sceneType") != null
        ) {
            // These !! cannot fail, because the check above passes only when arguments is
            // non-null.
            frameType = arguments?.getInt("frameType", -1)!!
            backgroundColorType = arguments?.getInt("backgroundColorType", -1)!!
            sceneType = arguments?.getInt("sceneType", -1)!!
            // The current bitmaps are replaced only when the arguments carry new ones.
            if (arguments?.getParcelable<Bitmap>("signBitmap") != null) {
                signBitmap =
                    arguments?.getParcelable<Bitmap>("signBitmap")
            }
            if (arguments?.getParcelable<Bitmap>("stampBitmap") != null) {
                stampBitmap =
                    arguments?.getParcelable<Bitmap>("stampBitmap")
            }
            if (frameType != -1) {
                binding.ivFrame.setImageResource(frameList[frameType])
            }
            if (backgroundColorType != -1) {
                binding.ivScene.setImageResource(backgroundColorList[backgroundColorType])
            }
            // Background and scene both write ivScene, and the scene is applied second. If both
            // indices arrive set, the scene is the one shown.
            if (sceneType != -1) {
                binding.ivScene.setImageResource(sceneList[sceneType])
            }
            if (signBitmap != null) {
                binding.ivStamp.visibility = View.VISIBLE
                binding.ivSign.setImageBitmap(signBitmap)
            }
            if (stampBitmap != null) {
                binding.ivStamp.visibility = View.VISIBLE
                binding.ivStamp2.setImageBitmap(stampBitmap)
            }
        }
        // The listener is installed after rb1 is checked, so that check does not build the frame
        // list a second time.
        initFrameList(frameList)
        binding.rb1.isChecked = true
        // Every tab shares linearTools and frameRv. Tabs 1 to 3 rebuild the list, tabs 4 and 5
        // leave the screen, and tabs 6 and 7 open overlay panels.
        binding.radioGroupSelect.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            when (checkedId) {
                R.id.rb1 -> {
                    binding.linearTools.visibility = (View.VISIBLE)
                    binding.frameSignature.visibility = (View.GONE)
                    initFrameList(frameList)
                }
                R.id.rb2 -> {
                    binding.linearTools.visibility = (View.VISIBLE)
                    binding.frameSignature.visibility = (View.GONE)
                    initBackgroundColorList(backgroundColorList)
                }
                R.id.rb3 -> {
                    binding.linearTools.visibility = (View.VISIBLE)
                    binding.frameSignature.visibility = (View.GONE)
                    initSceneList(sceneList)
                }
                R.id.rb4 -> {
                    binding.linearTools.visibility = (View.VISIBLE)
                    binding.frameSignature.visibility = (View.GONE)
                    if (resultUri == null) {
                        showToast("请先选择图片")
                    } else {
                        val bundle = bundleOf(
                            "resultUri" to resultUri, "frameType" to frameType, "backgroundColorType" to backgroundColorType, "sceneType" to sceneType, "signBitmap" to signBitmap
                        )
                        // The filter screen receives the photo and indices but no stamp bitmap.
                        findNavController().navigate(R.id.image_select_to_filter, bundle)
                        // Resets the tab row to frames after navigating. This runs the rb1 branch
                        // again and rebuilds the frame list.
                        binding.radioGroupSelect.check(R.id.rb1)
                    }
                }
                R.id.rb5 -> {
                    binding.linearTools.visibility = (View.VISIBLE)
                    binding.frameSignature.visibility = (View.GONE)
                    if (resultUri == null) {
                        showToast("请先选择图片")
                    } else {
                        val bundle = bundleOf(
                            "resultUri" to resultUri, "frameType" to frameType, "backgroundColorType" to backgroundColorType, "sceneType" to sceneType, "signBitmap" to signBitmap
                        )
                        findNavController().navigate(R.id.image_select_to_adjust, bundle)
                        binding.radioGroupSelect.check(R.id.rb1)
                    }
                }
                R.id.rb6 -> {
                    if (resultUri == null) {
                        showToast("请先选择图片")
                    } else {
                        binding.linearTools.visibility = (View.GONE)
                        binding.frameSignature.visibility = (View.VISIBLE)
                        if (signBitmap != null) {
                            // Loads the existing signature into the canvas, so drawing continues
                            // on top of it.
                            binding.signatureView.setBitmap(signBitmap)
                        }
                    }
                }
                R.id.rb7 -> {
                    if (resultUri == null) {
                        showToast("请先选择图片")
                    } else {
                        binding.linearTools.visibility = (View.GONE)
                        binding.frameSignature.visibility = (View.GONE)
                        // Opens the stamp panel; the stamp image itself appears only through
                        // ivStamp1 or ivStamp2.
                        binding.frameStamp.visibility = (View.VISIBLE)
                        if (stampBitmap != null) {
                            binding.ivStamp2.setImageBitmap(stampBitmap)
                        }
                    }
                }
            }
        }

        binding.tvSelect.setOnClickListener {
            openImage()
        }

        binding.ivSave.setOnClickListener {
            //保存
            saveResult()
        }
        binding.ivImageSelect.setOnClickListener {
            openImage()
        }
        // Leaving the signature panel clears the canvas, but signBitmap and ivSign keep the last
        // signature confirmed with ivOk.
        binding.ivClose.setOnClickListener {
            binding.linearTools.visibility = (View.VISIBLE)
            binding.frameSignature.visibility = (View.GONE)
            binding.rb1.isChecked = true
            binding.signatureView.clearCanvas()
        }
        binding.ivDelete.setOnClickListener {
            binding.signatureView.clearCanvas()
        }
        binding.ivStampClose.setOnClickListener {
            binding.linearTools.visibility = (View.VISIBLE)
            binding.frameStamp.visibility = (View.GONE)
            binding.rb1.isChecked = true
            // Closing hides the stamp on the photo, while ivStampOk below leaves it visible.
            binding.ivStamp.visibility = (View.GONE)
        }
        binding.ivStampOk.setOnClickListener {
            binding.linearTools.visibility = (View.VISIBLE)
            binding.frameStamp.visibility = (View.GONE)
            binding.rb1.isChecked = true
        }
        binding.ivCreate.setOnClickListener {
            // Unlike the other tabs, creating a stamp does not require a picked photo, so
            // resultUri may be null in this bundle.
            val bundle = bundleOf(
                "resultUri" to resultUri, "frameType" to frameType, "backgroundColorType" to backgroundColorType, "sceneType" to sceneType, "signBitmap" to signBitmap
            )
            findNavController().navigate(R.id.image_select_to_create_stamp,bundle)
        }


    }

    /**
     * Reads the DATA column of the first row returned for the uri. It returns null when the query
     * returns no cursor, when the cursor has no rows, or when anything throws, and the finally
     * block closes the cursor in every case.
     */
    private fun getFilePathFromUri(context: Context, uri: Uri): String? {
        var filePath: String? = null
        val contentResolver = context.contentResolver
        var cursor: Cursor? = null
        val projection = arrayOf(MediaStore.Images.Media.DATA)

        try {
            cursor = contentResolver.query(uri, projection, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                filePath = cursor.getString(columnIndex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }

        return filePath
    }

    private fun saveResult() {
        // Without a photo there is nothing to save, so no user request is made.
        if (resultUri == null) {
            showToast("请先选择图片")
            return
        } else {
            // The user info observer in initData performs the actual save
            userAsked = true
            userViewModel.getUser()
        }
    }

    /**
     * Confirming sets loginAsked and asks for the login state with argument 1. The isLoginValue
     * observer in initData then opens the VIP screen if the user is logged in, or shows a toast if
     * not.
     */
    private fun showVipDialog(){
        val dialog = CommonDialog(requireContext(),R.style.CustomDialog)
        dialog.setType(1)
        dialog.setTitle("温馨提示")
        dialog.setContent("开通会员立刻享受所有功能：专属相框、高清保存")
        dialog.setAgree {
            dialog.dismiss()
            // Set before the request, so the reply it triggers is not skipped by the observer.
            loginAsked = true
            userViewModel.isLogin(1)
        }
        dialog.setDisagree {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun initFrameList(frameList: List<Int>) {
        // Each call builds a new adapter and replaces the one shown before. The click handler
        // captures this adapter and frameList.
        var loadPage = 1
        val sceneAdapter = SceneAdapter()
        sceneAdapter.setOnItemClickListener { adapter, view, position ->
            if (resultUri==null){
                showToast("请先选择图片")
                return@setOnItemClickListener
            }
            selectType(position, sceneAdapter)
            // selectType has already moved the check mark, so a VIP item shows as selected even
            // though only the dialog opens and frameType stays unchanged.
            if (sceneAdapter.data[position].vip == 1) {
                showVipDialog()
            } else {
                binding.ivFrame.setImageResource(frameList[position])
                frameType = position
            }
            // A full refresh is needed because selectType changed the check state of every item,
            // not just the one that was clicked.
            sceneAdapter.notifyDataSetChanged()
        }
        binding.frameRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.frameRv.adapter = sceneAdapter

        // The request only triggers loading; items reach sceneAdapter through the loadState
        // observer registered next.
        photoFrameViewModel.getPhotoFrameList(0)
        // ListObserver fills the adapter from frameList as pages load. loadState is shared by the
        // frame, background and scene lists; the list shown before stops observing it first.
        photoFrameViewModel.loadState.removeObservers(viewLifecycleOwner)
        photoFrameViewModel.loadState.observe(viewLifecycleOwner, ListObserver(requireContext(), null, { photoFrameViewModel.paramFramePage }, { loadPage = it }, { photoFrameViewModel.frameList.value }, sceneAdapter))
    }

    private fun initBackgroundColorList(backgroundColorList: List<Int>) {
        var loadPage = 1
        val sceneAdapter = SceneAdapter()
        sceneAdapter.setOnItemClickListener { adapter, view, position ->
            if (resultUri==null){
                showToast("请先选择图片")
                return@setOnItemClickListener
            }
            selectType(position, sceneAdapter)
            if (sceneAdapter.data[position].vip == 1) {
                showVipDialog()
            } else {
                binding.ivScene.setImageResource(backgroundColorList[position])
                backgroundColorType = position
                // Clearing sceneType keeps only one ivScene source recorded, so the saved
                // analytics and the bundles describe what is shown.
                sceneType = -1
            }
            sceneAdapter.notifyDataSetChanged()
        }
        binding.frameRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.frameRv.adapter = sceneAdapter

        photoFrameViewModel.getBackgroundColorList(0)
        photoFrameViewModel.loadState.removeObservers(viewLifecycleOwner)
        photoFrameViewModel.loadState.observe(viewLifecycleOwner, ListObserver(requireContext(), null, { photoFrameViewModel.paramBackgroundColorPage }, { loadPage = it }, { photoFrameViewModel.backgroundColorList.value }, sceneAdapter))
    }

    private fun initSceneList(sceneList: List<Int>) {
        var loadPage = 1
        val sceneAdapter = SceneAdapter()
        sceneAdapter.setOnItemClickListener { adapter, view, position ->
            if (resultUri==null){
                showToast("请先选择图片")
                return@setOnItemClickListener
            }
            selectType(position, sceneAdapter)
            if (sceneAdapter.data[position].vip == 1) {
                showVipDialog()
            } else {
                binding.ivScene.setImageResource(sceneList[position])
                sceneType = position
                // The mirror of the background handler: choosing a scene clears
                // backgroundColorType.
                backgroundColorType = -1
            }
            sceneAdapter.notifyDataSetChanged()
        }
        binding.frameRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.frameRv.adapter = sceneAdapter

        photoFrameViewModel.getSceneList(0)
        photoFrameViewModel.loadState.removeObservers(viewLifecycleOwner)
        photoFrameViewModel.loadState.observe(viewLifecycleOwner, ListObserver(requireContext(), null, { photoFrameViewModel.paramScenePage }, { loadPage = it }, { photoFrameViewModel.sceneList.value }, sceneAdapter))
    }

    /**
     * Sets isCheck to 1 only on the item at position and to 0 on all others. A position outside
     * the list leaves every item unchecked.
     */
    private fun selectType(position: Int, sceneAdapter: SceneAdapter) {
        for (j in 0 until sceneAdapter.data.size) {
            if (position == j) {
                sceneAdapter.data[j].isCheck = 1
            } else {
                sceneAdapter.data[j].isCheck = 0
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the drawing cache that a save may have built from frameResult.
        binding.frameResult.destroyDrawingCache()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause under the same page name, so analytics counts the time
        // this screen is in the foreground.
        MobclickAgent.onPageStart("ImageSelectFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("ImageSelectFragment")
    }

}
