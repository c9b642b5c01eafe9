/*
 * Shows the settings screen, building its view once and reusing it each time the view is
 * recreated. It sizes a status-bar spacer, sets the title and makes back navigate up. A watermark
 * switch reads and writes the boolean "isVisibleWaterMark" in the private "photoFrameSp"
 * preferences. Tapping the account row asks UserViewModel for the login state, and the observer
 * then opens account safety or login. Page visibility is reported to MobclickAgent as a start/end
 * pair.
 */
package cn.torrivex.photo_frame.ui.mine

import cn.torrivex.photo_frame.base.BaseFragment
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.databinding.FragmentSettingsBinding
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class SettingsFragment : Hilt_SettingsFragment() {
    /**
     * Holds the inflated root so a later onCreateView returns the same view, keeping the switch
     * state and listeners.
     */
    private var rootViews: View? = null
    private lateinit var binding: FragmentSettingsBinding
    /**
     * Makes initView and initData run once per fragment instance, so listeners and the observer
     * are not attached twice.
     */
    private var isRootViewInit = false
    private val userViewModel: UserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootViews == null) {
            binding = FragmentSettingsBinding.inflate(inflater, container, false)
            rootViews = binding.root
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

    //初始化View
    private fun initView() {
        //获取状态栏的高度
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        binding.topBar.viewStatusFill.layoutParams.height = statusBarHeight
        // Assigning the params back makes the view lay out again with the new height.
        binding.topBar.viewStatusFill.layoutParams = binding.topBar.viewStatusFill.layoutParams
        binding.topBar.tvMainTitle.text = "我的"
        binding.topBar.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }

        //初始化水印开关状态
        val sharedPreferences: SharedPreferences =
            requireActivity().getSharedPreferences("photoFrameSp", MODE_PRIVATE)
        // A missing key counts as true, so the watermark shows until the user turns it off.
        val isVisibleWaterMark =
            sharedPreferences.getBoolean("isVisibleWaterMark", true)
        binding.switchWatermark.isChecked = isVisibleWaterMark

        // 水印开关按钮监听
        binding.switchWatermark.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                sharedPreferences.edit().putBoolean("isVisibleWaterMark", true).apply()
            } else {
                sharedPreferences.edit().putBoolean("isVisibleWaterMark", false).apply()
            }
        }
        //账号与安全 跳转
        binding.linearAccount.setOnClickListener {
            userViewModel.isLogin(1)
        }
    }

    private fun initData() {
        // Owned by the fragment, so this observer lives as long as the cached view does.
        userViewModel.isLoginValue.observe(this) {
            // The cast needs the map to hold a Boolean under "isLogin", or it throws.
            val isLogin = it["isLogin"] as Boolean
            if (isLogin) {
                findNavController().navigate(R.id.settings_to_account_safe)
            } else {
                findNavController().navigate(R.id.settings_to_login)
            }
        }
    }

    //页面切换  统计
    override fun onResume() {
        super.onResume()
        // Must pair with onPageEnd under the same name in onPause.
        MobclickAgent.onPageStart("SettingsFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("SettingsFragment")
    }
}
