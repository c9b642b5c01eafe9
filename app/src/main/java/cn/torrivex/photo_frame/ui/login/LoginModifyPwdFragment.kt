/*
 * Lets a user set a new password: two entry fields are checked locally, and when they pass, the
 * new value goes to UserViewModel.modifyPwd. The view model's modifyPwdResult LiveData decides the
 * outcome, so any value it posts shows a success toast and navigates home, while loadState drives
 * a loading dialog. Cancel, the system back button and success all leave through the same
 * navigation action to home. One isVisiblePwd flag, shared by both eye icons, keeps the two fields
 * showing or hiding their text together.
 */
package cn.torrivex.photo_frame.ui.login

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.BaseFragment
import cn.torrivex.photo_frame.base.vm.LoadingObserver
import cn.torrivex.photo_frame.databinding.FragmentLoginModifyPwdBinding
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class LoginModifyPwdFragment : Hilt_LoginModifyPwdFragment() {

    private lateinit var binding: FragmentLoginModifyPwdBinding
    private val userViewModel: UserViewModel by viewModels()
    /**
     * False means both fields use the hidden password input type; either eye icon flips it.
     */
    private var isVisiblePwd = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment hands the root back to the framework, which
        // attaches it.
        binding = FragmentLoginModifyPwdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        // Sizes the filler view to the status bar height so the rest of the layout starts below
        // it; the params are assigned back so the view requests a new layout.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        val lp = binding.viewStatusFill.layoutParams
        lp.height = statusBarHeight
        binding.viewStatusFill.layoutParams = lp

        binding.btnSubmit.setOnClickListener {
            val newPwd = binding.etNewPwd.text.toString()
            val confirmPwd = binding.etConfirmPwd.text.toString()

            // Checks run in order and stop at the first failure, using the failing field's hint as
            // the message; e.g. "abc123" with an empty confirmation passes the first check and
            // shows the confirmation hint.
            if (!validatePwd(newPwd)) {
                Toast.makeText(
                    requireContext(),
                    binding.etNewPwd.hint.toString(),
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            if (confirmPwd.isEmpty()) {
                Toast.makeText(
                    requireContext(),
                    binding.etConfirmPwd.hint.toString(),
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            if (newPwd != confirmPwd) {
                Toast.makeText(
                    requireContext(),
                    "两次密码输入不一致",
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            // Both arguments are equal here, since the previous check returned on any mismatch;
            // the result arrives later through modifyPwdResult.
            userViewModel.modifyPwd(newPwd, confirmPwd)
        }

        // Toggles plain/hidden display of both password fields
        val ivPwdListener = View.OnClickListener {
            if (it?.id == R.id.iv_pwd_is_visible1 || it?.id == R.id.iv_pwd_is_visible2) {
                // Either icon switches both fields and both icons, so the two fields never
                // disagree.
                if (isVisiblePwd) {
                    binding.etNewPwd.inputType =
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    binding.etConfirmPwd.inputType =
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    isVisiblePwd = false
                    Glide.with(requireContext())
                        .load(R.drawable.ic_pwd_gone)
                        .into(binding.ivPwdIsVisible1)
                    Glide.with(requireContext())
                        .load(R.drawable.ic_pwd_gone)
                        .into(binding.ivPwdIsVisible2)
                } else {
                    binding.etNewPwd.inputType =
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                    binding.etConfirmPwd.inputType =
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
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
        binding.ivPwdIsVisible1.setOnClickListener(ivPwdListener)
        binding.ivPwdIsVisible2.setOnClickListener(ivPwdListener)

        binding.btnCancel.setOnClickListener {
            findNavController().navigate(R.id.login_modify_pwd_to_home)
        }
    }

    private fun initData() {
        userViewModel.getUser()
        // Observers are bound to viewLifecycleOwner so they stop with the view and are not stacked
        // when the view is recreated.
        userViewModel.loadState.observe(
            viewLifecycleOwner,
            LoadingObserver(requireContext(), getDialog(), "加载中...")
        )
        // The posted value is not inspected, so any emission counts as success.
        userViewModel.modifyPwdResult.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "修改成功", Toast.LENGTH_SHORT).show()
            findNavController().navigate(R.id.login_modify_pwd_to_home)
        }
    }

    private fun validatePwd(pwd: String): Boolean {
        // The lookaheads need at least one ASCII letter and one digit anywhere, and .{6,16} bounds
        // the total length, where . matches anything but line terminators. E.g. "abc123" passes,
        // "abcdef" fails for lack of a digit, "a1" fails on length.
        val regex = "^(?=.*[a-zA-Z])(?=.*\\d).{6,16}$".toRegex()
        return regex.matches(pwd) && pwd.length in 6..16
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to the fragment's lifecycle, the callback is active only while the fragment is at
        // least started and is removed on destroy; it replaces default back handling with
        // navigation home.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigate(R.id.login_modify_pwd_to_home)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause under the same page name, so the analytics page time
        // covers the resumed period.
        MobclickAgent.onPageStart("LoginModifyPwdFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("LoginModifyPwdFragment")
    }
}
