/*
 * Screen that rebinds the account to a new phone number: it shows the currently bound number,
 * sends a code to the new number, then submits number and code together. Click handlers only check
 * the input and call UserViewModel; every result comes back through its LiveData, observed with
 * viewLifecycleOwner so the observers end with the view. The expected order is send code, enter
 * it, submit, and a confirmed verification toasts and pops back. Page start and end are reported
 * to analytics in onResume and onPause.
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
import cn.torrivex.photo_frame.databinding.FragmentChangeBindPhoneBinding
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint

/**
 * 换绑手机号：给新手机号发验证码，验证通过后返回
 */
@AndroidEntryPoint(BaseFragment::class)
class ChangeBindPhoneFragment : Hilt_ChangeBindPhoneFragment() {
    /**
     * Assigned in onCreateView and read by every handler, so none of them may run before the view
     * exists.
     */
    private lateinit var binding: FragmentChangeBindPhoneBinding
    private val userViewModel: UserViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChangeBindPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        // The status filler view is sized to the status bar height so the title sits below it, and
        // the params are assigned back so the new height is applied.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        val layoutParams = binding.topBar.viewStatusFill.layoutParams
        layoutParams.height = statusBarHeight
        binding.topBar.viewStatusFill.layoutParams = layoutParams
        binding.topBar.tvMainTitle.text = "换绑手机号"
        binding.topBar.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }

        // 手机号为空时不发送，返回 false 不开始倒计时
        binding.getCode.setListener {
            // The raw text is used without trimming, so only a truly empty field is rejected here.
            val phone = binding.etPhone.text.toString()
            if (phone.isEmpty()) {
                Toast.makeText(requireContext(), "请输入新手机号", Toast.LENGTH_SHORT).show()
                return@setListener false
            }
            userViewModel.sendNewSmsCode(phone)
            true
        }

        binding.btnSubmit.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            val code = binding.etCode.text.toString()
            if (phone.isEmpty()) {
                Toast.makeText(requireContext(), "请输入新手机号", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (code.isEmpty()) {
                Toast.makeText(requireContext(), "请输入验证码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Both fields must be non-empty before the request goes out, and its outcome arrives
            // through verifyNewResult.
            userViewModel.verifyNewPhone(phone, code)
        }
    }

    private fun initData() {
        // Loads the user so that userInfo fires; a null user or a null phone shows the label with
        // an empty number.
        userViewModel.getUser()
        userViewModel.loadState.observe(viewLifecycleOwner, LoadingObserver(requireContext(), dialog, "加载中..."))

        userViewModel.userInfo.observe(viewLifecycleOwner) {
            binding.tvCurrentPhone.text = "当前绑定的手机号：${it?.phone ?: ""}"
        }

        // Any emission counts as a successful send, and the value itself is ignored.
        userViewModel.sendResult.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "发送成功", Toast.LENGTH_SHORT).show()
        }

        userViewModel.verifyNewResult.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "换绑成功", Toast.LENGTH_SHORT).show()
            findNavController().navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("ChangeBindPhoneFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("ChangeBindPhoneFragment")
    }
}
