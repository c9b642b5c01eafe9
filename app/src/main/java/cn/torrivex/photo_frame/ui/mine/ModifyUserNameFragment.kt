/*
 * Screen for renaming the user: it loads the current user, fills the name field, and on save sends
 * the new name together with the unchanged avatar, because editUserInfo takes both. The avatar
 * field links the userInfo observer to the save click, so a save before userInfo arrives sends the
 * initial value. A confirmed edit toasts and returns to the previous screen.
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
import cn.torrivex.photo_frame.databinding.FragmentModifyUserNameBinding
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint

/**
 * 修改用户名：保存时头像沿用当前值
 */
@AndroidEntryPoint(BaseFragment::class)
class ModifyUserNameFragment : Hilt_ModifyUserNameFragment() {
    private lateinit var binding: FragmentModifyUserNameBinding
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Holds the user's current avatar once userInfo arrives; until then it keeps "default", the
     * same value PersonalMsgFragment treats as having no custom photo.
     */
    private var avatar = "default"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentModifyUserNameBinding.inflate(inflater, container, false)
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
        binding.topBar.tvMainTitle.text = "修改用户名"
        binding.topBar.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.btnSave.setOnClickListener {
            // Trimmed, so whitespace-only names are rejected and surrounding spaces are never
            // saved.
            val name = binding.etUserName.text.toString().trim()
            if (name.isEmpty()) {
                Toast.makeText(requireContext(), "请输入用户名", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            userViewModel.editUserInfo(name, avatar)
        }
    }

    private fun initData() {
        userViewModel.getUser()
        userViewModel.loadState.observe(viewLifecycleOwner, LoadingObserver(requireContext(), dialog, "加载中..."))

        userViewModel.userInfo.observe(viewLifecycleOwner) {
            // A null user leaves both the field and the stored avatar untouched.
            if (it != null) {
                avatar = it.avatar
                binding.etUserName.setText(it.userName)
            }
        }

        // Any emission means the edit succeeded; the screen closes without loading the user again.
        userViewModel.editState.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "修改成功", Toast.LENGTH_SHORT).show()
            findNavController().navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("ModifyUserNameFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("ModifyUserNameFragment")
    }
}
