/*
 * Shows a web page inside a fragment. The page URL and the top-bar title come from the fragment
 * arguments, and an AgentWeb instance is built into the web container once the view exists. The
 * fragment's pause, resume and destroy callbacks are passed on to that instance and also start and
 * end page analytics.
 */
package cn.torrivex.photo_frame.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.navigation.findNavController
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.BaseFragment
import cn.torrivex.photo_frame.databinding.FragmentH5Binding
import cn.torrivex.photo_frame.util.StatusBarUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.umeng.analytics.MobclickAgent

class H5Fragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so initView and the back listener can use it only after the view
     * is inflated.
     */
    private lateinit var binding: FragmentH5Binding

    /**
     * Stays null until initView runs, which is why the lifecycle callbacks use safe calls; a pause
     * before the view exists skips the web view.
     */
    private var agentWeb: AgentWeb? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentH5Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val hasStatusBar = arguments?.getInt("hasStatusBar")
        // getInt gives 0 for a missing key, so null here only means there are no arguments at all.
        // Both null and 0 size the filler view to the status bar height, while a value such as 1
        // leaves its layout height as it is.
        if (hasStatusBar == null || hasStatusBar == 0) {
            val statusHeight = StatusBarUtils.getStatusBarHeight(requireContext())
            val statusParams = binding.topBar.viewStatusFill.layoutParams
            statusParams.height = statusHeight
            binding.topBar.viewStatusFill.layoutParams = statusParams
        }
        val url = arguments?.getString("url")
        val title = arguments?.getString("title")
        binding.topBar.tvMainTitle.text = title
        // Adds the web view to webContainer so it fills it, shows a progress indicator in the
        // primary colour, and loads the url argument.
        agentWeb = AgentWeb.with(requireActivity())
            .setAgentWebParent(
                binding.webContainer,
                -1,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            ).useDefaultIndicator(R.color.colorPrimary)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .createAgentWeb()
            .ready()
            .go(url)

        binding.topBar.ivBack.setOnClickListener {
            // Back leaves this screen through the navigation controller; it does not step back
            // through the web page's own history.
            it.findNavController().navigateUp()
        }
    }

    override fun onPause() {
        super.onPause()
        // Uses the same page name as onResume so the start and end analytics events form a pair.
        MobclickAgent.onPageEnd("H5Fragment")
        agentWeb?.webLifeCycle?.onPause()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("H5Fragment")
        agentWeb?.webLifeCycle?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        agentWeb?.webLifeCycle?.onDestroy()
    }

}
