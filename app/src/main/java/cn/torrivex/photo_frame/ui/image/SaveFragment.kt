/*
 * Shows the bitmap passed in the arguments under "bitmap" and saves it to the gallery for members
 * only. Tapping save requests media or storage permissions chosen by SDK level. If they are
 * granted, it calls userViewModel.getUser(), and the userInfo observer registered in initData does
 * the save or shows a toast explaining why not. If they are denied, a dialog offers to open the
 * app's system settings page. The inflated root is cached, and a flag makes initData and initView
 * run once per fragment instance, even when the view is created again.
 */
package cn.torrivex.photo_frame.ui.image

import cn.torrivex.photo_frame.base.BaseFragment
import android.Manifest
import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.databinding.FragmentSaveBinding
import cn.torrivex.photo_frame.util.BitmapUtil
import cn.torrivex.photo_frame.util.PermissionUtils
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.util.showToast
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import cn.torrivex.photo_frame.widget.CommonDialog

import com.umeng.analytics.MobclickAgent

import dagger.hilt.android.AndroidEntryPoint

/**
 * 预览图片并保存到相册的页面
 */
@AndroidEntryPoint(BaseFragment::class)
class SaveFragment: Hilt_SaveFragment() {
    /**
     * Assigned only on the first onCreateView and reused afterwards, so it always points at the
     * cached root's views.
     */
    private lateinit var binding: FragmentSaveBinding
    private var rootViews: View? = null
    private var isRootViewInit = false

    private val userViewModel: UserViewModel by viewModels()

    // 需要保存的图片
    private var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning the same root after the fragment comes back from the back stack keeps the
        // preview and listeners without inflating again.
        if (rootViews == null) {
            binding = FragmentSaveBinding.inflate(inflater, container, false)
            rootViews = binding.root
        }
        return rootViews
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs again each time the cached view is reattached; without this flag a
        // second observer would be added, and one userInfo update would save the image twice.
        if (!isRootViewInit) {
            initData()
            initView()
            isRootViewInit = true
        }
    }

    private fun initData() {
        // If the argument is missing, bitmap stays null and a later save attempt only shows the
        // failure toast.
        if (arguments?.getParcelable<Bitmap?>("bitmap") != null) {
            bitmap = arguments?.getParcelable("bitmap")
            binding.ivPreview.setImageBitmap(bitmap)
        }

        // 用户信息刷新后检查会员状态并保存图片
        userViewModel.userInfo.observe(this) {
            // This runs on every userInfo update the observer receives, not only on those caused
            // by the save button. The check order is logged in, then membership, then bitmap
            // present.
            if (it != null) {
                if (it.isVipValid) {
                    if (bitmap != null) {
                        // The gallery entry is named after the current epoch milliseconds as text.
                        // A null Uri from BitmapUtil is treated as a failed save.
                        val uri = BitmapUtil.saveBitmapToGallery(
                            requireActivity(),
                            bitmap,
                            System.currentTimeMillis().toString()
                        )
                        if (uri != null) {
                            MobclickAgent.onEvent(requireContext(), "click", "save image")
                            showToast("保存成功")
                        } else showToast("保存失败")
                    } else showToast("保存失败")
                } else {
                    showToast("此功能为会员专享")
                }
            } else {
                showToast("请先登录")
            }
        }
    }

    private fun initView() {
        // 返回首页按钮
        binding.ivHome.setOnClickListener {
            findNavController().navigate(R.id.save_to_home)
        }

        // 开通VIP按钮
        binding.btnSaveToVip.setOnClickListener {
            findNavController().navigate(R.id.save_to_vip)
        }

        // 保存按钮
        binding.btnSave.setOnClickListener {
            // SDK_INT above S_V2 (API 32) means API 33 or higher, where the READ_MEDIA_*
            // permissions replace the external-storage pair used below.
            val permissionArr = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            requestPermissions(
                0,
                permissionArr,
                object : PermissionUtils.OnPermissionListener {
                    override fun onPermissionGranted() {
                        // Refreshing the user is what triggers the save, through the observer in
                        // initData.
                        userViewModel.getUser()
                    }

                    override fun onPermissionDenied() {
                        CommonDialog(requireContext(), R.style.CustomDialog).apply {
                            this.setType(1)
                            this.setTitle("温馨提示")
                            this.setContent("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                            this.setAgree {
                                this.dismiss()
                                // The package: URI opens this app's own details page in system
                                // settings, where the user can grant the permissions.
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    data = Uri.parse("package:${this@SaveFragment.context!!.packageName}")
                                    this@SaveFragment.context!!.startActivity(this)
                                }
                            }
                            setDisagree {
                                this.dismiss()
                            }
                            show()
                        }
                    }
                })
        }

        // 适配状态栏
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        // The spacer's height is set to the status bar height, and the params are assigned back so
        // the new height takes effect.
        val params = binding.viewStatusFill.layoutParams
        params.height = statusBarHeight
        binding.viewStatusFill.layoutParams = params
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause so analytics records how long the page was visible.
        MobclickAgent.onPageStart("SaveFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("SaveFragment")
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.ivPreview.destroyDrawingCache()
    }
}
