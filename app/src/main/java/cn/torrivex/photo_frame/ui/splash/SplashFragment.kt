/*
 * Startup gate: when the stored agree flag is set it goes straight to the splash ad, otherwise it
 * shows the privacy dialog, whose agree button stores the flag, starts the SDKs and continues,
 * while disagree closes the activity. The ad flow first asks UserViewModel for a placement id,
 * then builds and loads the ad. A failed id request, no fill and ad dismissal all lead to toHome,
 * which the wentHome flag limits to one navigation.
 */
package cn.torrivex.photo_frame.ui.splash

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.torrivex.photo_frame.BuildConfig
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.BaseFragment
import cn.torrivex.photo_frame.base.Constant
import cn.torrivex.photo_frame.base.MyApplication
import cn.torrivex.photo_frame.base.data.LoadState
import cn.torrivex.photo_frame.databinding.FragmentSplashBinding
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import cn.torrivex.photo_frame.widget.PrivacyDialog
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdListener
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint

/**
 * 启动页：首次启动先征得隐私政策同意，然后请求开屏广告位，广告结束（或没有广告）后进入首页
 */
@AndroidEntryPoint(BaseFragment::class)
class SplashFragment : Hilt_SplashFragment() {
    private lateinit var binding: FragmentSplashBinding
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Kept so that the load callback can show the same ad instance it came from.
     */
    private var splashAd: ATSplashAd? = null
    private var wentHome = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "agree" flag in the "photoFrameSp" preferences, written by the privacy dialog,
        // decides which of the two flows runs.
        val spf = requireActivity().getSharedPreferences("photoFrameSp", Context.MODE_PRIVATE)
        if (spf.getBoolean("agree", false)) {
            loadSplashAd()
        } else {
            showPrivacyDialog()
        }
    }

    private fun showPrivacyDialog() {
        val spf = requireActivity().getSharedPreferences("photoFrameSp", Context.MODE_PRIVATE)
        val dialog = PrivacyDialog(requireContext(), R.style.CustomDialog)
        dialog.setAgree {
            spf.edit().putBoolean("agree", true).apply()
            dialog.dismiss()
            // The flag is written and the dialog closed before the SDKs start and the ad is
            // requested.
            MyApplication.app.initSdk()
            loadSplashAd()
        }.setDisagree {
            spf.edit().putBoolean("agree", false).apply()
            dialog.dismiss()
            requireActivity().finish()
        }.setToAgreementListener {
            // The agreement and privacy links pass 2 and 1 to
            // Constant.getPrivacyOrAgreeUrlOrServer and open the result with a title in the H5
            // screen.
            toH5("用户协议", Constant.getPrivacyOrAgreeUrlOrServer(requireContext(), 2))
        }.setToPrivacyListener {
            toH5("隐私政策", Constant.getPrivacyOrAgreeUrlOrServer(requireContext(), 1))
        }
        dialog.show()
    }

    private fun toH5(title: String, url: String) {
        findNavController().navigate(R.id.splash_to_h5, bundleOf("title" to title, "url" to url))
    }

    /**
     * 先向服务端要开屏广告位 id，拿不到时直接进入首页
     */
    private fun loadSplashAd() {
        // A new ATSplashAd is built for every id emission and is shown in splashContainer as soon
        // as it loads, also when isTimeout is true.
        userViewModel.splashAdId.observe(viewLifecycleOwner) { adId ->
            splashAd = ATSplashAd(requireContext(), adId, object : ATSplashAdListener {
                override fun onAdLoaded(isTimeout: Boolean) {
                    splashAd?.show(requireActivity(), binding.splashContainer)
                }

                override fun onNoAdError(adError: AdError) = toHome()
                override fun onAdShow(atAdInfo: ATAdInfo) {}
                override fun onAdClick(atAdInfo: ATAdInfo) {}
                override fun onAdDismiss(atAdInfo: ATAdInfo) = toHome()
            })
            splashAd?.loadAd()
        }
        // Only a Fail state is acted on, sending the user home without an ad.
        userViewModel.loadState.observe(viewLifecycleOwner) {
            if (it is LoadState.Fail) toHome()
        }
        userViewModel.getSplashAdId(requireContext().packageName, BuildConfig.VERSION_CODE, Build.BRAND)
    }

    private fun toHome() {
        // wentHome blocks a second navigation, for example a no-ad error after a failed id
        // request, and isAdded keeps a detached fragment from navigating.
        if (wentHome || !isAdded) return
        wentHome = true
        findNavController().navigate(R.id.splash_to_home)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("SplashFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("SplashFragment")
    }
}
