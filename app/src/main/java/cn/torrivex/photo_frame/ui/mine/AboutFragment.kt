/*
 * Shows the about screen. onCreateView inflates the binding, and onViewCreated sets the title, the
 * back button and the status-bar spacer. It also makes the two document links open a web
 * destination with a title and a URL, and shows the installed version name. Page start and end are
 * reported to MobclickAgent on resume and pause.
 */
package cn.torrivex.photo_frame.ui.mine

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.Constant
import cn.torrivex.photo_frame.base.BaseFragment
import cn.torrivex.photo_frame.databinding.FragmentAboutBinding
import cn.torrivex.photo_frame.util.StatusBarUtils
import com.umeng.analytics.MobclickAgent

class AboutFragment : BaseFragment() {
    /**
     * Set in onCreateView, so it can only be read from onViewCreated onward; an earlier read
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAboutBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAboutBinding.inflate(inflater, container, false);

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.topBar.tvMainTitle.text = "关于我们"
        binding.topBar.ivBack.setOnClickListener {
            it.findNavController().navigateUp()
        }

        // The spacer gets the status bar's height so the top bar's content sits below it. Setting
        // layoutParams again makes the view lay itself out with the new height.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext());
        val lp: ViewGroup.LayoutParams = binding.topBar.viewStatusFill.layoutParams;
        lp.height = statusBarHeight
        binding.topBar.viewStatusFill.layoutParams = lp

        binding.tvPrivacy.setOnClickListener {
            toH5Fragment("隐私政策", Constant.getPrivacyOrAgreeUrlOrServer(requireContext(), 1))
        }

        binding.tvAgreement.setOnClickListener {
            toH5Fragment("用户协议", Constant.getPrivacyOrAgreeUrlOrServer(requireContext(), 2))
        }

        val packageName = requireContext().packageName
        val packageInfo: PackageInfo
        // Looking up the app's own package is not expected to fail; if it does, the error is
        // rethrown and crashes the screen instead of showing no version.
        packageInfo = try {
            requireContext().packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException(e)
        }

        // A versionName of "1.2.0" is shown as "V1.2.0".
        binding.tvVersion.text = "V" + packageInfo.versionName
    }

    private fun toH5Fragment(title: String, url: String) {
        // The title and URL travel as arguments under the keys "title" and "url" for the
        // destination reached by about_to_h5.
        val bundle = bundleOf("title" to title, "url" to url)
        findNavController().navigate(R.id.about_to_h5, bundle)
    }

    override fun onResume() {
        super.onResume()
        // Each onPageStart here is paired with an onPageEnd of the same name in onPause.
        MobclickAgent.onPageStart("AboutFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("AboutFragment")
    }


}
