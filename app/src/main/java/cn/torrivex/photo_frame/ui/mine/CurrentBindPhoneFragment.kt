/*
 * Displays the bound phone number by asking UserViewModel to load the user and observing its
 * loadState and userInfo LiveData, and offers navigation to the change-bind screen or back.
 * onCreateView inflates the binding, then onViewCreated sets up the top bar and clicks before
 * starting the load. Observers use viewLifecycleOwner, so they detach with the view.
 */
package cn.torrivex.photo_frame.ui.mine

import cn.torrivex.photo_frame.base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.vm.LoadingObserver
import cn.torrivex.photo_frame.databinding.FragmentCurrentBindPhoneBinding
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the currently bound phone number and leads to the re-binding screen.
 */
@AndroidEntryPoint(BaseFragment::class)
class CurrentBindPhoneFragment : Hilt_CurrentBindPhoneFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: FragmentCurrentBindPhoneBinding
    private val userViewModel: UserViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCurrentBindPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }


    private fun initView() {
        // Sizing the filler view to the status bar height pushes the title bar below the system
        // status bar.
        val statusBarH = StatusBarUtils.getStatusBarHeight(requireContext())
        val layoutParams = binding.topBar.viewStatusFill.layoutParams
        layoutParams.height = statusBarH
        binding.topBar.viewStatusFill.layoutParams = layoutParams
        binding.topBar.tvMainTitle.text = "换绑手机号"



        binding.btnToChangeBind.setOnClickListener {
            it.findNavController()
                .navigate(R.id.current_bind_phone_to_change_bind_phone)
        }
        binding.topBar.ivBack.setOnClickListener {
            it.findNavController().navigateUp()
        }
    }



    private fun initData() {
        // The load is requested before the observers attach, but LiveData hands its latest value
        // to an observer once it is active, so an early result is not lost.
        userViewModel.getUser()
        userViewModel.loadState.observe(viewLifecycleOwner,LoadingObserver(
            requireContext(),
            dialog,
            "加载中..."
        )
        )

        userViewModel.userInfo.observe(viewLifecycleOwner) {
            // A null user renders the text "null" after the label, because of the string template.
            binding.tvCurrentPhone.text = "当前绑定的手机号：${it?.phone}"
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("CurrentBindPhoneFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("CurrentBindPhoneFragment")
    }


}
