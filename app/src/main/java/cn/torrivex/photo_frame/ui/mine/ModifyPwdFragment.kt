/*
 * Runs a two-stage password change: the user first verifies the current phone with an SMS code,
 * then enters and confirms a new password. One submit button serves both stages. The isVerify flag
 * picks the branch, and it flips only when the view model's verifyResult emits, which also swaps
 * the visible input rows. Requests go to UserViewModel, whose LiveData results drive the toasts,
 * the shown phone number, a loading dialog and navigation back after success.
 */
package cn.torrivex.photo_frame.ui.mine

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.BaseFragment
import cn.torrivex.photo_frame.base.vm.LoadingObserver
import cn.torrivex.photo_frame.databinding.FragmentModifyPwdBinding
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class ModifyPwdFragment : Hilt_ModifyPwdFragment() {
    private lateinit var binding: FragmentModifyPwdBinding
    /**
     * Shared by both eye icons, so one click toggles both password fields at once.
     */
    private var isVisiblePwd = false
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Starts true, so the fragment always opens in the SMS stage. Only the verifyResult observer
     * changes it, and nothing here sets it back to true.
     */
    private var isVerify = true // 验证模式：true为短信验证，false为密码输入

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        binding = FragmentModifyPwdBinding.inflate(inflater, container, false)
        // The lateinit binding is assigned here, so initView and initData, run from onViewCreated,
        // can rely on it.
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
        // Sizes the filler view to the status bar height so the top bar's content sits below the
        // status bar.
        layoutParams.height = statusBarHeight
        binding.topBar.viewStatusFill.layoutParams = layoutParams

        binding.topBar.tvMainTitle.text = "修改密码"

        // 提交按钮点击事件
        binding.btnSubmit.setOnClickListener {
            if (isVerify) {
                // 短信验证模式
                val code = binding.etCode.text.toString()
                // An empty code sends no request. The field's own hint text is reused as the toast
                // message.
                if (code.isEmpty()) {
                    Toast.makeText(requireContext(), binding.etCode.hint.toString(), Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                userViewModel.verifyOldPhone(code)
            } else {
                // 密码修改模式
                val newPwd = binding.etNewPwd.text.toString()
                val confirmPwd = binding.etConfirmPwd.text.toString()

                // A failed format check reuses the new-password hint as the message, so the hint
                // should describe the rule.
                if (!validatePwd(newPwd)) {
                    Toast.makeText(requireContext(), binding.etNewPwd.hint.toString(), Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                if (confirmPwd.isEmpty()) {
                    Toast.makeText(requireContext(), binding.etConfirmPwd.hint.toString(), Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                // This is compared only after both fields pass their checks. Both values are then
                // passed to modifyPwd.
                if (newPwd != confirmPwd) {
                    Toast.makeText(requireContext(), "两次密码输入不一致", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                userViewModel.modifyPwd(newPwd, confirmPwd)
            }
        }

        // 获取验证码点击事件
        binding.getCode.setListener {
            userViewModel.sendOldSmsCode()
            true
        }

        // 密码可见性切换
        val onClickListener = View.OnClickListener { view ->
            if (view?.id == R.id.iv_pwd_is_visible1 || view?.id == R.id.iv_pwd_is_visible2) {
                // Input types and icons are updated for both fields together, so it does not
                // matter which icon was tapped.
                if (isVisiblePwd) {
                    // 当前可见，切换到不可见
                    binding.etNewPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    binding.etConfirmPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    isVisiblePwd = false
                    Glide.with(requireContext())
                        .load(R.drawable.ic_pwd_gone)
                        .into(binding.ivPwdIsVisible1)
                    Glide.with(requireContext())
                        .load(R.drawable.ic_pwd_gone)
                        .into(binding.ivPwdIsVisible2)
                } else {
                    // 当前不可见，切换到可见
                    binding.etNewPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    binding.etConfirmPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    isVisiblePwd = true
                    Glide.with(requireContext())
                        .load(R.drawable.ic_pwd_visible)
                        .into(binding.ivPwdIsVisible1)
                    Glide.with(requireContext())
                        .load(R.drawable.ic_pwd_visible)
                        .into(binding.ivPwdIsVisible2)
                }
            }
        }
        binding.ivPwdIsVisible1.setOnClickListener(onClickListener)
        binding.ivPwdIsVisible2.setOnClickListener(onClickListener)

        binding.topBar.ivBack.setOnClickListener {
            it.findNavController().navigateUp()
        }
    }

    private fun initData() {
        userViewModel.getUser() // 获取用户信息用于显示手机号

        // Forwards the view model's loading state to a LoadingObserver built with the inherited
        // dialog and a loading message.
        userViewModel.loadState.observe(
            viewLifecycleOwner, LoadingObserver(
                requireContext(), dialog, "加载中..."
            )
        )

        userViewModel.sendResult.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "发送成功", Toast.LENGTH_SHORT).show()
        }

        // 用户信息观察者
        userViewModel.userInfo.observe(viewLifecycleOwner) { user ->
            binding.tvCurrentPhone.text = user?.phone
        }

        // 短信验证成功，显示密码输入框
        userViewModel.verifyResult.observe(viewLifecycleOwner) {
            // After this, the submit button takes the password branch, the code row is hidden and
            // the two password rows are shown.
            isVerify = false
            binding.linearPwd.visibility = View.VISIBLE
            binding.linearConfirmPwd.visibility = View.VISIBLE
            binding.linearCode.visibility = View.GONE
            binding.btnSubmit.text = "确认修改"
        }

        // 密码修改成功，返回上一页
        userViewModel.modifyPwdResult.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "修改成功", Toast.LENGTH_SHORT).show()
            // Returns to the previous screen only after the view model reports success.
            findNavController().navigateUp()
        }
    }

    private fun validatePwd(input: String): Boolean {
        // 校验正则：必须同时包含字母和数字，长度6到16位
        val regex = Regex("^(?=.*[a-zA-Z])(?=.*\\d).{6,16}\$")
        // The lookaheads require at least one ASCII letter and one digit, and .{6,16} bounds the
        // length, excluding line terminators. For example, "abc123" passes, "abcdef" fails with no
        // digit, and "a1b2" fails at 4 characters. The length test repeats the regex bound.
        return regex.matches(input) && input.length in 6..16
    }

    override fun onResume() {
        super.onResume()
        // The same page name is used in onPause so that start and end events pair up.
        MobclickAgent.onPageStart("ModifyPwdFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("ModifyPwdFragment")
    }
}
