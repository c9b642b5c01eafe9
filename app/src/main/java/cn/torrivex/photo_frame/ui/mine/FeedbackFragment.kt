/*
 * Feedback form that sends one non-empty text to the server through UserViewModel and goes back
 * once the submission is confirmed. The click handler trims and checks the text, loadState drives
 * the shared loading dialog while the request runs, and an emission of submitState is the only
 * success signal. Page start and end are reported to analytics in onResume and onPause.
 */
package cn.torrivex.photo_frame.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.torrivex.photo_frame.base.BaseFragment
import cn.torrivex.photo_frame.base.vm.LoadingObserver
import cn.torrivex.photo_frame.databinding.FragmentFeedbackBinding
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint

/**
 * 意见反馈：内容不能为空，提交成功后返回
 */
@AndroidEntryPoint(BaseFragment::class)
class FeedbackFragment : Hilt_FeedbackFragment() {
    /**
     * Set in onCreateView and read by all handlers.
     */
    private lateinit var binding: FragmentFeedbackBinding
    private val userViewModel: UserViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        val layoutParams = binding.topBar.viewStatusFill.layoutParams
        layoutParams.height = statusBarHeight
        binding.topBar.viewStatusFill.layoutParams = layoutParams
        binding.topBar.tvMainTitle.text = "意见反馈"
        binding.topBar.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.btnSubmit.setOnClickListener {
            // Trimming first means input of only whitespace, for example three spaces, is rejected
            // as empty instead of being sent.
            val content = binding.etFeedbackContent.text.toString().trim()
            if (content.isEmpty()) {
                Toast.makeText(requireContext(), "请输入反馈内容", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // 页面只有内容输入框，标题固定
            userViewModel.submitFeedback("意见反馈", content)
        }
    }

    private fun initData() {
        // LoadingObserver gets the dialog inherited from BaseFragment with the loading text, and
        // shows or hides it as loadState changes.
        userViewModel.loadState.observe(viewLifecycleOwner, LoadingObserver(requireContext(), dialog, "加载中..."))

        // Every emission is treated as success: the value is ignored, a thank-you toast is shown
        // and the screen closes.
        userViewModel.submitState.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show()
            findNavController().navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("FeedbackFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("FeedbackFragment")
    }
}
