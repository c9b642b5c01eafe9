/*
 * Drives a three-stage forgot-password screen that reuses two text fields throughout. In stage 0
 * the submit button checks the phone number and reveals the code field. In stage 1 it sends the
 * phone and code to UserViewModel.verifyPhone. Any emission from userViewModel.user moves the
 * screen to stage 2, where etPhone holds the new password and etPwdCode its confirmation.
 * Submitting there calls modifyPwd, and the modifyPwdResult observer navigates back. The stage
 * field is shared between the click handler and these observers, so the click handler only acts on
 * a stage that an earlier step has set.
 */
package cn.torrivex.photo_frame.ui.login

import cn.torrivex.photo_frame.base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.vm.LoadingObserver
import cn.torrivex.photo_frame.databinding.FragmentForgetPwdBinding
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class ForgetPwdFragment : Hilt_ForgetPwdFragment() {
    private lateinit var binding: FragmentForgetPwdBinding
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Stage 0 is phone entry, 1 is code entry and 2 is new-password entry. Only the submit handler
     * sets 1, and only the user observer sets 2.
     */
    private var stage = 0
    /**
     * One flag covers both fields: either eye icon flips it and re-masks or unmasks both fields
     * together.
     */
    private var isVisiblePwd: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentForgetPwdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
    }

    private fun initView() {
        // Sizes the filler view to the status bar height so the top bar's content starts below the
        // system status bar.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        val layoutParams = binding.topBar.viewStatusFill.layoutParams
        layoutParams.height = statusBarHeight
        binding.topBar.viewStatusFill.layoutParams = layoutParams
        binding.topBar.ivBack.setOnClickListener { findNavController().navigateUp() }
        binding.btnSubmit.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            val code = binding.etPwdCode.text.toString()
            // This check runs in every stage. In stage 2 etPhone holds the new password, so its
            // hint then prompts for that.
            if (phone.isEmpty()) {
                Toast.makeText(requireContext(), binding.etPhone.hint.toString(), Toast.LENGTH_LONG)
                    .show()
                return@setOnClickListener
            }
            if (phone.isNotEmpty() && stage == 0) {
                // Accepts exactly 11 digits starting with 1. For example, "13800000000" passes,
                // while a 10-digit number or one starting with 2 fails.
                val regex = "^1[0-9]{10}$"
                if (!phone.matches(Regex(regex))) {
                    Toast.makeText(requireContext(), "手机号码格式错误", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                binding.linearCode.visibility = View.VISIBLE
                binding.tvTitle.text = "修改密码"
                // Moving to stage 1 sends nothing by itself; the SMS is requested separately
                // through the getCode listener.
                stage = 1
            } else if (phone.isNotEmpty() && stage == 1) {
                if (code.isEmpty()) {
                    Toast.makeText(
                        requireContext(), binding.etPwdCode.hint.toString(), Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }
                // No stage change happens here. The screen only advances when userViewModel.user
                // emits.
                userViewModel.verifyPhone(phone, code)
            } else if (stage == 2) {
                // In stage 2, phone is the new password and code is the confirmation. The rule is
                // checked on the confirmation, and the equality check below extends it to the
                // password. For example, "abc123" passes, but "123456" fails because it has no
                // letter.
                if (!validatePwd(code)) {
                    Toast.makeText(
                        requireContext(), binding.etPwdCode.hint.toString(), Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }

                if (phone != code) {
                    Toast.makeText(requireContext(), "两次密码输入不一致", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                userViewModel.modifyPwd(phone, code)
            }
        }
        // The listener returns false without sending when the phone is empty, and returns true
        // once sendSmsCode has been requested.
        binding.getCode.setListener {
            val phone = binding.etPhone.text.toString()
            if (phone.isEmpty()) {
                Toast.makeText(requireContext(), binding.etPhone.hint.toString(), Toast.LENGTH_LONG)
                    .show()
                return@setListener false
            }
            userViewModel.sendSmsCode(phone)
            true
        }

        // A single listener serves both eye icons, so tapping either one toggles both fields and
        // both icons.
        val onClickListener = View.OnClickListener { view ->
            when (view?.id) {
                R.id.iv_pwd_is_visible1, R.id.iv_pwd_is_visible2 -> {
                    if (isVisiblePwd) {
                        // Changing inputType is what switches the field between masked and visible
                        // text.
                        binding.etPhone.inputType =
                            EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                        binding.etPwdCode.inputType =
                            EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                        isVisiblePwd = false
                        Glide.with(requireContext()).load(R.drawable.ic_pwd_gone)
                            .into(binding.ivPwdIsVisible1)
                        Glide.with(requireContext()).load(R.drawable.ic_pwd_gone)
                            .into(binding.ivPwdIsVisible2)
                    } else {
                        binding.etPhone.inputType =
                            EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        binding.etPwdCode.inputType =
                            EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        isVisiblePwd = true
                        Glide.with(requireContext()).load(R.drawable.ic_pwd_visible)
                            .into(binding.ivPwdIsVisible1)
                        Glide.with(requireContext()).load(R.drawable.ic_pwd_visible)
                            .into(binding.ivPwdIsVisible2)
                    }
                }
            }
        }
        binding.ivPwdIsVisible1.setOnClickListener(onClickListener)
        binding.ivPwdIsVisible2.setOnClickListener(onClickListener)
        binding.topBar.ivBack.setOnClickListener { view -> view.findNavController().navigateUp() }
    }

    private fun initData() {
        // Loading state drives the dialog through LoadingObserver, using the dialog provided by
        // the base fragment.
        userViewModel.loadState.observe(
            viewLifecycleOwner,
            LoadingObserver(requireContext(), dialog = dialog, msg = "加载中...")
        )
        // A successful send only shows a toast; the stage is unchanged.
        userViewModel.sendResult.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "发送成功", Toast.LENGTH_SHORT).show()
        }
        // Any emitted value is taken as a successful verification, and the value itself is not
        // read. This observer clears both fields, hides the code button, relabels the fields and
        // re-masks both of them.
        userViewModel.user.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "验证成功", Toast.LENGTH_LONG).show()
            stage = 2
            binding.ivPwdIsVisible1.visibility = View.VISIBLE
            binding.ivPwdIsVisible2.visibility = View.VISIBLE
            binding.getCode.visibility = View.GONE
            binding.etPwdCode.text.clear()
            binding.etPhone.text.clear()
            binding.tvTitle.text = "设置新密码"
            binding.etPhone.hint = "请输入新密码，6-16为数字/字母组合"
            binding.etPwdCode.hint = "确认密码"
            binding.btnSubmit.text = "完成"
            binding.etPhone.inputType =
                EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
            binding.etPwdCode.inputType =
                EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
        }
        // After the password change succeeds, the screen pops back to the previous destination.
        userViewModel.modifyPwdResult.observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(), "修改成功", Toast.LENGTH_SHORT
            ).show()
            findNavController().navigateUp()
        }
    }

    /**
     * The two lookaheads require at least one letter and one digit, and .{6,16} bounds the length.
     * For example, "a1b2c3" passes, and "abcdefg" fails for lack of a digit.
     */
    private fun validatePwd(input: String): Boolean {
        val pattern = Regex("^(?=.*[a-zA-Z])(?=.*\\d).{6,16}$")
        return pattern.matches(input) && input.length in 6..16
    }

    /**
     * onPageStart here pairs with onPageEnd in onPause under the same page name, so the timing
     * covers only the resumed period.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("ForgetPwdFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("ForgetPwdFragment")
    }
}
