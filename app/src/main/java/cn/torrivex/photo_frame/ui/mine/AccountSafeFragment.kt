/*
 * Shows the account management screen, backed by a UserViewModel that drives loading, logout and
 * account deletion. onViewCreated first sets up the clicks and the status-bar spacer, then
 * observes the view model's LiveData with viewLifecycleOwner. Deletion goes through a confirmation
 * dialog that calls destroyAccount. The destroyResult observer then shows a toast and calls
 * clearUser. The loginOutState observer clears the activity stack and starts MainActivity. Page
 * start and end are reported to MobclickAgent on resume and pause.
 */
package cn.torrivex.photo_frame.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.MyApplication
import cn.torrivex.photo_frame.base.BaseFragment
import cn.torrivex.photo_frame.base.vm.LoadingObserver
import cn.torrivex.photo_frame.databinding.FragmentAccountSafeBinding
import cn.torrivex.photo_frame.ui.MainActivity
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import cn.torrivex.photo_frame.widget.CommonDialog
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint

/**
 * The annotation names BaseFragment as the superclass that Hilt_AccountSafeFragment extends, which
 * lets Hilt inject into this fragment.
 */
@AndroidEntryPoint(BaseFragment::class)
class AccountSafeFragment : Hilt_AccountSafeFragment() {
    private lateinit var binding: FragmentAccountSafeBinding
    /**
     * Scoped to this fragment, so the same instance survives configuration changes while the
     * fragment stays on the back stack.
     */
    private val userViewModel by viewModels<UserViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAccountSafeBinding.inflate(inflater, container, false);
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        // The loading dialog is driven by loadState. The dialog instance is not declared here and
        // comes from the base class; the text is the label shown while loading.
        userViewModel.loadState.observe(viewLifecycleOwner, LoadingObserver(requireContext(), dialog, "加载中..."))
        // Tied to the view lifecycle too, so a recreated view replaces this callback. The
        // activity stack is cleared first, then MainActivity is started.
        userViewModel.loginOutState.observe(viewLifecycleOwner) {
            MyApplication.app.clearActivities();
            startActivity(Intent(requireActivity(), MainActivity::class.java));
        }

        // Runs only after destroyAccount reports a result. It shows the toast first, then clears
        // the stored user through the view model.
        userViewModel.destroyResult.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "注销成功", Toast.LENGTH_LONG).show();
            userViewModel.clearUser()
        }
    }

    private fun initView() {
        binding.topBar.tvMainTitle.text = "账号管理"
        binding.linearChangeBindPhone.setOnClickListener {
            it.findNavController()
                .navigate(R.id.account_safe_to_current_bind_phone)
        }
        binding.linearModifyPwd.setOnClickListener {
            it.findNavController().navigate(R.id.account_safe_to_modify_pwd)
        }
        // Deletion never starts directly from this click; it waits for the confirmation dialog.
        binding.linearDestroy.setOnClickListener {
            showDestroyDialog()
        }
        binding.topBar.ivBack.setOnClickListener {
            it.findNavController().navigateUp()
        }
        // The spacer matches the status bar height so the top bar is not covered.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext());
        val lp: ViewGroup.LayoutParams = binding.topBar.viewStatusFill.layoutParams;
        lp.height = statusBarHeight
        binding.topBar.viewStatusFill.layoutParams = lp
    }

    private fun showDestroyDialog() {
        val commonDialog = CommonDialog(requireContext(), R.style.CustomDialog)
        commonDialog.setType(1)
        commonDialog.setTitle("温馨提示")
        commonDialog.setContent("注销账号后，您的所有用户数据将被删除且无法恢复，请仔细考虑后选择")
        // The dialog is dismissed before destroyAccount runs, so loadState's loading dialog is not
        // stacked on top of it.
        commonDialog.setAgree {
            commonDialog.dismiss()
            userViewModel.destroyAccount()
        }
        // Declining only closes the dialog; no view model call is made.
        commonDialog.setDisagree {
            commonDialog.dismiss()
        }
        commonDialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd under the same name in onPause, so each visible period is counted
        // once.
        MobclickAgent.onPageStart("AccountSafeFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("AccountSafeFragment")
    }


}
