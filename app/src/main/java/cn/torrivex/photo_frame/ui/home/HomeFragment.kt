/*
 * Runs the home screen: a banner carousel of seven bundled images sized to fit its frame, plus
 * buttons that lead to batch editing, frame editing, image selection, the profile screen and the
 * VIP or login screen. The view and its binding are built once and handed back on later view
 * creations, and the setup in initView and initData runs only on the first onViewCreated. Every
 * gallery entry first shows a permission explanation dialog, then requests media permissions, and
 * navigates with preset frame and scene indexes only when they are granted. Setup also checks for
 * updates, reports a next-day return, may show a monthly rating prompt and starts the GY SDK with
 * a pre-login.
 */
package cn.torrivex.photo_frame.ui.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.data.BannerImage
import cn.torrivex.photo_frame.databinding.FragmentHomeBinding
import cn.torrivex.photo_frame.util.PermissionUtils
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.util.showToast
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import cn.torrivex.photo_frame.widget.CommonDialog
import cn.torrivex.photo_frame.widget.RatingDialog
import com.bumptech.glide.Glide
import com.fm.openinstall.OpenInstall
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.g.gysdk.GyConfig
import com.umeng.analytics.MobclickAgent
import com.xuexiang.xupdate.XUpdate
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment() {

    private val TAG = "HomeFragment"
    /**
     * Assigned only on the first onCreateView; later calls reuse rootViews, so this binding and
     * its banner stay valid for the whole fragment, and onStart, onStop and onDestroy can reach
     * the banner through it after a view recreation.
     */
    private lateinit var binding: FragmentHomeBinding
    private var rootViews: View? = null// 缓存Fragment view
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Set after the first onViewCreated so listeners, the banner adapter, the LiveData observer
     * and the once-per-instance checks are not added again when the cached view is handed back.
     */
    private var isRootViewInit = false
    private lateinit var permissionDescDialog: CommonDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only on the first call; when the fragment comes back from the back stack, the
        // cached root is returned as is, with its banner state and listeners.
        if (null == rootViews) {
            binding = FragmentHomeBinding.inflate(inflater, container, false)
            rootViews = binding.root

        // Sizes are only known after measuring, so the banner is sized in the first pre-draw pass
        // using the measured height of frameBanner.
        binding.root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                // Removing the listener first makes the sizing run once; left in place, every
                // frame would reset the layout params and request another layout.
                binding.root.viewTreeObserver.removeOnPreDrawListener(this)

                    val screenWidth = requireContext().resources.displayMetrics.widthPixels
                    val width = requireContext().resources.getDimension(R.dimen.dp_345)
                val height = requireContext().resources.getDimension(R.dimen.dp_456)

                    val availableHeight =
                        binding.frameBanner.height - requireContext().resources.getDimension(R.dimen.dp_40)

                    val layoutParams = binding.banner.layoutParams
                // If the frame has more room than the designed dp_456 height, the banner keeps its
                // fixed dp_345 by dp_456 size.
                if (availableHeight > height) {//显示指定宽高
                        layoutParams.width = width.toInt()
                        layoutParams.height = height.toInt()
                    } else {//拉伸Banner
                        // Otherwise the height fills availableHeight and the width follows the
                        // 1.32 height-to-width ratio, close to 456/345. Example: availableHeight
                        // 460 px gives bannerWidth 348, so a 1080 px wide screen gets a 348 by 460
                        // banner.
                        var bannerWidth = (availableHeight / 1.32).toInt()
                    // When the derived width would exceed the screen, the width becomes the screen
                    // width minus dp_30 and the height that width times 1.32, keeping the same
                    // ratio.
                    layoutParams.width =
                        if (bannerWidth > screenWidth) (screenWidth - requireContext().resources.getDimension(
                            R.dimen.dp_30
                        )).toInt() else bannerWidth
                    layoutParams.height =
                        if (bannerWidth > screenWidth) ((screenWidth - requireContext().resources.getDimension(
                            R.dimen.dp_30
                        )) * 1.32).toInt() else availableHeight.toInt()
                }
                    binding.banner.layoutParams = layoutParams
                    // Returning true lets this draw pass go ahead; the new params take effect on
                    // the next layout.
                    return true
            }
        })
        }
        return rootViews
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isRootViewInit) {
            initView()
            initData()
            isRootViewInit = true
        }
    }


    private fun initData() {
        // Owned by this fragment, so the observer outlives this view; the single-run guard keeps it
        // from being added twice. It fires after linearVip calls isLogin(1).
        userViewModel.isLoginValue.observe(this) {
            // The emitted map must hold a Boolean under isLogin; a missing key or another type
            // throws here.
            if (it["isLogin"] as Boolean) {
                findNavController().navigate(R.id.home_to_vip)
            } else {
                findNavController().navigate(R.id.home_to_login)
            }
        }

        //检查版本更新
        XUpdate.newBuild(requireContext())
            .updateUrl("https://update.example/version/check_version")
            .update()

        // retention runs before the rating check; both use the photoFrameSp preferences file but
        // with different keys.
        retention()
        showRatingDialog()
    }


    private fun showRatingDialog() {
        val spf = requireActivity().getSharedPreferences("photoFrameSp", Context.MODE_PRIVATE)
        // With the empty default, a first run never matches the current month, so only ratingCount
        // decides.
        val lastRatingDate = spf.getString("ratingDate", "") ?: ""
        val thisRatingDate = getCurrentYearMonth()
        val ratingCount = spf.getInt("ratingCount", 0)

        // The prompt appears at most once per calendar month and only while the stored ratingCount
        // is exactly 3; this method reads the count but never changes it.
        if (lastRatingDate != thisRatingDate && ratingCount == 3) {

            // The lambda runs on the dialog's action: it opens the store page for this package,
            // and if no app can handle the market URI, the ActivityNotFoundException becomes a
            // toast.
            RatingDialog(requireContext(), R.style.CustomDialog) {
                try {
                    val uri: Uri =
                        Uri.parse("market://details?id=cn.torrivex.photo_frame&th_name=need_comment")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    requireContext().startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    showToast("无法打开应用商店！")
                }
            }.show()
            // The month is stored as soon as the dialog is shown, not when it is acted on, so
            // dismissing it still suppresses it until the month changes.
            spf.edit().putString("ratingDate", getCurrentYearMonth())
                .apply()
        }
    }

    /**
     * Returns only a four-digit year and a zero-padded month, so equal strings mean the same
     * calendar month whatever the day.
     */
    private fun getCurrentYearMonth(): String {
        val currentDate = LocalDate.now()
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM")
        return currentDate.format(formatter)

    }

    /**
     * Reports one retention point when the last recorded open fell on yesterday's date, then
     * always stores today's date.
     */
    private fun retention() {
        val spf = requireActivity().getSharedPreferences("photoFrameSp", Context.MODE_PRIVATE)
        val lastOpenDate = spf.getString("historyDate", "") ?: ""

        // Empty means no earlier open is recorded, and parsing is skipped because an empty string
        // would throw.
        if (lastOpenDate.isNotEmpty()) {
            // LocalDate.toString writes ISO_LOCAL_DATE, so the value stored below parses with this
            // formatter.
            val historyDate = LocalDate.parse(lastOpenDate, DateTimeFormatter.ISO_LOCAL_DATE)
            val d = LocalDate.now().minusDays(1)
            // Only an exact one-day gap counts, so a repeat open on the same day or an open after
            // two or more days reports nothing. Two opens on the following day report once, since
            // the first overwrites the stored date with today.
            if (d == historyDate) {
                OpenInstall.reportEffectPoint("retention", 1L)
            }
        }
        spf.edit().putString("historyDate", LocalDate.now().toString()).apply()
    }

    private fun initView() {
        // The fill view takes the status bar height so the content starts below it.
        val statusHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        binding.viewStatusFill.apply {
            val layoutParams = this.layoutParams
            layoutParams.height = statusHeight
            this.layoutParams = layoutParams
        }
        // Seven images, so banner positions run 0 to 6, matching the position cases in
        // openGallery.
        val mList = mutableListOf(
            BannerImage(R.drawable.ic_banner01),
            BannerImage(R.drawable.ic_banner02),
            BannerImage(R.drawable.ic_banner03),
            BannerImage(R.drawable.ic_banner04),
            BannerImage(R.drawable.ic_banner05),
            BannerImage(R.drawable.ic_banner06),
            BannerImage(R.drawable.ic_banner07)
        )
        // Each page loads its image by resource id through Glide into the holder's ImageView.
        binding.banner.setAdapter(object : BannerImageAdapter<BannerImage>(mList) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: BannerImage,
                position: Int,
                size: Int
            ) {
                Glide.with(holder.itemView)
                    .load(data.imageRes)
                    .into(holder.imageView)
            }
        })
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(requireContext()))
        binding.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        // Only the bottom margin is set, lifting the indicator off the banner's lower edge.
        binding.banner.setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, 160))
        binding.banner.setOnBannerListener(OnBannerListener { _, position ->
            openGallery(1, position)
        })
        binding.btnAdd.setOnClickListener {
            openGallery(2, 0)
        }
        binding.linearClassic.setOnClickListener {
            findNavController().navigate(R.id.home_to_image_select)
        }
        binding.linearMine.setOnClickListener {
            findNavController().navigate(R.id.home_to_mine)
        }
        // Nothing navigates here; isLogin(1) makes the view model emit, and the isLoginValue
        // observer picks the screen.
        binding.linearVip.setOnClickListener {
            userViewModel.isLogin(1)
        }
        binding.linearBatch.setOnClickListener {
            openGallery(0, 0)
        }
        // Called from initView, so the SDK is started once per fragment instance.
        initGySdk()
    }


    /**
     * index 0：批处理 1：推荐边框  2：一键边框
     */
    private fun openGallery(index: Int, position: Int) {
        val title = "相册权限说明"
        val content = "用于小熊相框读取相册文件，以便于使用相册图片功能"
        // The dialog is created before the request, so the field is set when either callback
        // dismisses it; each call replaces it with a new dialog.
        showPermissionDescDialog(title, content)
        PermissionUtils.requestPermissions(
            this,
            0,
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                arrayOf(
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            },
            object : PermissionUtils.OnPermissionListener {
                override fun onPermissionGranted() {
                    permissionDescDialog.dismiss()
                    // For index 1 each banner position maps to a fixed frameIndex and sceneIndex
                    // pair, and positions outside 0 to 6 go nowhere; an index other than 0, 1 or 2
                    // also does nothing. Example: tapping the third image, position 2, opens the
                    // image screen with frameIndex 12 and sceneIndex 1.
                    when (index) {
                        1 -> {
                            when (position) {
                                0 -> {
                                    findNavController().navigate(
                                        R.id.home_to_image, bundleOf(
                                            "frameIndex" to 6,
                                            "sceneIndex" to 0
                                        )
                                    )
                                }

                                1 -> {
                                    findNavController().navigate(
                                        R.id.home_to_image, bundleOf(
                                            "frameIndex" to 4,
                                            "sceneIndex" to 2
                                        )
                                    )
                                }

                                2 -> {

                                    findNavController().navigate(
                                        R.id.home_to_image, bundleOf(
                                            "frameIndex" to 12,
                                            "sceneIndex" to 1
                                        )
                                    )
                                }

                                3 -> {
                                    findNavController().navigate(
                                        R.id.home_to_image, bundleOf(
                                            "frameIndex" to 22,
                                            "sceneIndex" to 9
                                        )
                                    )
                                }

                                4 -> {
                                    findNavController().navigate(
                                        R.id.home_to_image, bundleOf(
                                            "frameIndex" to 22,
                                            "sceneIndex" to 7
                                        )
                                    )
                                }

                                5 -> {
                                    findNavController().navigate(
                                        R.id.home_to_image, bundleOf(
                                            "frameIndex" to 16,
                                            "sceneIndex" to 10
                                        )
                                    )
                                }

                                6 -> {

                                    findNavController().navigate(
                                        R.id.home_to_image, bundleOf(
                                            "frameIndex" to 9,
                                            "sceneIndex" to 3
                                        )
                                    )
                                }
                            }
                        }

                        0 -> {
                            findNavController().navigate(R.id.home_to_batch_image)
                        }

                        2 -> {
                            // The add button passes no bundle, so no frameIndex or sceneIndex
                            // reaches the image screen.
                            findNavController().navigate(R.id.home_to_image)
                        }
                    }
                }

                // After a denial a second dialog appears whose agree action opens this app's
                // details page in system settings, where the user can grant permissions by hand.
                override fun onPermissionDenied() {
                    permissionDescDialog.dismiss()
                    val dialog = CommonDialog(requireContext(), R.style.CustomDialog)
                    dialog.setType(1)
                    dialog.setTitle("温馨提示")
                    dialog.setContent("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                    dialog.setAgree {
                        dialog.dismiss()
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // The package: URI tells the settings screen which app's details to show.
                        val uri = Uri.parse("package:${context!!.packageName}")
                        intent.data = uri
                        context!!.startActivity(intent)
                    }
                    dialog.setDisagree {
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so each visible period is reported as one HomeFragment
        // page.
        MobclickAgent.onPageStart("HomeFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("HomeFragment")
    }

    override fun onStart() {
        super.onStart()
        // The carousel scrolls only between onStart and onStop, so it stops while the fragment is
        // not visible.
        binding.banner.start()
    }

    override fun onStop() {
        super.onStop()
        binding.banner.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy, not in onDestroyView, because the cached view and binding outlive
        // each view destruction.
        binding.banner.destroy()
    }


    private fun initGySdk() {
        // Both the init and the pre-login report only through the log, so their failures change
        // nothing on this screen.
        GYManager
            .getInstance()
            .init(
                GyConfig
                    .with(requireContext())
                    .channel("getui")
                    .callBack(object : GyCallBack {
                        override fun onSuccess(response: GYResponse) {
                            Log.d("gysdk", "init onSuccess response:$response")
                        }

                        override fun onFailed(response: GYResponse) {
                            Log.e("gysdk", "init onFailed response:$response")
                        }
                    })
                    .build()
            )

        // The pre-login starts right after init without waiting for the init onSuccess.
        GYManager.getInstance().ePreLogin(8000, object : GyCallBack {
            override fun onSuccess(response: GYResponse) {
                Log.d("gysdk", "初始化时 提前预登录成功 prelogin:$response")
            }

            override fun onFailed(response: GYResponse) {
                Log.e("gysdk", "初始化时 提前预登录失败 prelogin:$response")
            }
        })
    }

    /**
     * Builds and shows the dialog with type 4 and setTop(true); it stays open until a permission
     * callback in openGallery dismisses it.
     */
    private fun showPermissionDescDialog(title: String, content: String) {
        permissionDescDialog = CommonDialog(requireContext(), R.style.CustomDialog)
        permissionDescDialog.setType(4)
        permissionDescDialog.setTop(true)
        permissionDescDialog.setTitle(title)
        permissionDescDialog.setContent(content)
        permissionDescDialog.show()
    }

}
