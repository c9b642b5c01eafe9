/*
 * Shows the profile menu screen and routes each menu tap to navigation, a login check, a dialog,
 * the app store or an update check. The inflated view is cached, so when the fragment returns from
 * the back stack, onCreateView hands back the same view. Listeners and fragment-scoped observers
 * are set up once, while the user-info observer is re-added each time the view is created. Rows
 * that need login call userViewModel.isLogin(option). The result comes back through isLoginValue
 * as a map, and its observer decides where to go.
 */
package cn.torrivex.photo_frame.ui.mine

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.BaseFragment
import cn.torrivex.photo_frame.base.MyApplication
import cn.torrivex.photo_frame.base.vm.LoadingObserver
import cn.torrivex.photo_frame.databinding.FragmentMineBinding
import cn.torrivex.photo_frame.ui.MainActivity
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.util.showToast
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import cn.torrivex.photo_frame.widget.CommonDialog
import com.bumptech.glide.Glide
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import com.umeng.analytics.MobclickAgent
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.utils.UpdateUtils
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat

@AndroidEntryPoint(BaseFragment::class)
class MineFragment : Hilt_MineFragment() {

    /**
     * Becomes true after initView and initData have run once, and keeps them from running again
     * for the cached view.
     */
    private var isRootViewInit = false
    private var rootViews: View? = null
    /**
     * Assigned only in the first onCreateView and reused after that, so every later access points
     * at the cached view.
     */
    private lateinit var binding: FragmentMineBinding

    private val userViewModel: UserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning the same view keeps its listeners and contents when the fragment comes back.
        // Inflating a new one would leave binding pointing at a view with no listeners.
        if (rootViews == null){
            binding = FragmentMineBinding.inflate(inflater, container, false)
            rootViews = binding.root
        }
        return rootViews
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isRootViewInit){
            initView()
            initData()
            isRootViewInit = true
        }
        // Runs on every view creation so the user info is requested again, for example after
        // coming back from login.
        initUserInfo()
    }

    private fun initUserInfo() {
        // 触发请求用户信息
        userViewModel.getUser()

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // re-adding it here does not stack duplicates.
        userViewModel.userInfo.observe(viewLifecycleOwner){
            binding.tvName.text = it?.userName ?: "点我登录"

            // A null user or an avatar equal to "default" shows the bundled placeholder. Any other
            // avatar value is loaded as a circle-cropped image.
            if (it?.avatar != "default" && it != null){
                Glide.with(requireContext())
                    .load(it.avatar)
                    .circleCrop()
                    .into(binding.ivUserPhoto)
            }else{
                binding.ivUserPhoto.setImageResource(R.drawable.ic_default_user_photo)
            }
            // The expiry label is only written for a valid VIP, and the lifetime case takes
            // priority over the date. For other users the label keeps whatever text it already
            // had.
            if (it != null && it.isVipValid) {
                if (it.isInfinite)
                    binding.tvVipValidUntil.text = "终身版会员"
                else if (!it.vipValidUntil.isNullOrEmpty()){
                    // In this pattern "+08:00" is literal text, not a parsed offset, so the input
                    // must end with exactly that suffix. It is then read in the device's default
                    // time zone and re-printed without the "T" or milliseconds.
                    val data = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS+08:00").parse(it.vipValidUntil?: "")
                    val showStr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(data)

                    binding.tvVipValidUntil.text = "会员到期：\n$showStr"
                }

            }
        }
    }

    private fun initData() {
        // loadState drives a loading dialog with the given message through LoadingObserver.
        userViewModel.loadState.observe(
            this,
            LoadingObserver(requireContext(), dialog, "加载中...")
        )
        // These observers are tied to the fragment's lifecycle, not the view's. Because of the
        // guard above, each is registered only once.
        userViewModel.loginOutState.observe(this){
            // Clears the activity stack first, so that after logout the app restarts from a fresh
            // MainActivity.
            MyApplication.app.clearActivities()
            startActivity(Intent(requireActivity(), MainActivity::class.java))
        }

        userViewModel.isLoginValue.observe(this){
            // The map carries a Boolean "isLogin" and the option code passed to isLogin() in
            // initView. For example, tapping feedback sends 3: if logged in, it opens feedback;
            // otherwise it goes to login.
            val isLogin = it["isLogin"] as Boolean
            if (isLogin){
                when (it["option"]) {
                    1 -> {
                        // 跳转到个人信息页面
                        findNavController().navigate(R.id.mine_to_personal_msg)
                    }
                    2 -> {
                        //退出登录
                        showLoginOutDialog()
                    }
                    3 -> {
                        findNavController().navigate(R.id.mine_to_feedback)
                    }
                }
            }else{
                // 跳转到登录页面
                findNavController().navigate(R.id.mine_to_login)
            }
        }

        userViewModel.updateInfo.observe(this) {
            // Status 0 only shows a toast. Any other value hands off to XUpdate, which queries the
            // check URL itself and runs the update flow.
            if(it.UpdateStatus == 0){
                showToast("已是最新版本")
            } else {
                XUpdate.newBuild(requireContext())
                    .updateUrl("https://updates.example/version/check_version")
                    .update()
            }
        }
    }

    private fun showLoginOutDialog() {
        // A new dialog is built per call. Agreeing calls clearUser, which is expected to fire
        // loginOutState and trigger the restart above.
        val commonDialog = CommonDialog(requireContext(), R.style.CustomDialog)
        commonDialog.setType(0)
        commonDialog.setTitle("是否退出登录？")
        commonDialog.setAgree(){
            commonDialog.dismiss()
            userViewModel.clearUser()
        }
        commonDialog.setDisagree(){
            commonDialog.dismiss()
        }
        commonDialog.show()
    }

    private fun showContactDialog(){
        val commonDialog = CommonDialog(requireContext(), R.style.CustomDialog)
        // Type 2 is the contact variant. Its contact action opens the chat screen built by
        // MQIntentBuilder.
        commonDialog.setType(2)
        commonDialog.setTitle("联系客服")
        commonDialog.setContact(){
            commonDialog.dismiss()
            val intent = MQIntentBuilder(requireContext()).build()
            startActivity(intent)
        }
        commonDialog.setDisagree(){
            commonDialog.dismiss()
        }
        commonDialog.show()
    }

    private fun initView() {
        binding.topBar.tvMainTitle.text = "我的"
        // This listener is replaced at the end of initView by the shared listener, whose iv_back
        // branch also calls navigateUp.
        binding.topBar.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }

        //计算状态栏高度，并设置给状态栏占位视图
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        // The params object is assigned back so the view requests a new layout with the status-bar
        // height.
        val layoutParams = binding.topBar.viewStatusFill.layoutParams
        layoutParams.height = statusBarHeight
        binding.topBar.viewStatusFill.layoutParams = layoutParams


        // One listener for every row, chosen by view id. Rows 1, 2 and 3 go through the login
        // check instead of acting directly.
        val listeners = View.OnClickListener{
            when (it.id){
                R.id.linear_user_info ->{
                    userViewModel.isLogin(1)
                }
                R.id.linear_login_out ->{
                    userViewModel.isLogin(2)
                }
                R.id.linear_settings -> {
                    findNavController().navigate(R.id.mine_to_settings)
                }
                R.id.linear_about -> {
                    findNavController().navigate(R.id.mine_to_about)
                }
                R.id.linear_evaluate -> {
                    openAppStore(requireContext(), "cn.torrivex.photo_frame")
                }
                R.id.linear_contact -> {
                    showContactDialog()
                }
                R.id.linear_feedback -> {
                    userViewModel.isLogin(3)
                }
                R.id.linear_update -> {
                    checkUpdate()
                }
                R.id.iv_back->{
                    findNavController().navigateUp()
                }
            }
        }
        binding.linearUserInfo.setOnClickListener(listeners)
        binding.linearAbout.setOnClickListener(listeners)
        binding.linearLoginOut.setOnClickListener(listeners)
        binding.linearSettings.setOnClickListener(listeners)
        binding.linearEvaluate.setOnClickListener(listeners)
        binding.linearContact.setOnClickListener(listeners)
        binding.linearUpdate.setOnClickListener(listeners)
        binding.linearFeedback.setOnClickListener(listeners)
        binding.topBar.ivBack.setOnClickListener(listeners)
    }

    private fun checkUpdate() {
        // Honor devices are reported under the same brand value as Huawei when asking the server
        // for update info.
        var brand: String = Build.BRAND
        if ("huawei".equals(brand, ignoreCase = true) ||
            "honor".equals(brand, ignoreCase = true)
        ){
            brand = "huawei"
        }

        val packageName = requireContext().packageName
        val currentVersion = UpdateUtils.getVersionCode(requireContext())

        userViewModel.getUpdateInfo(packageName, currentVersion, brand)
    }

    private fun openAppStore(context: Context, packageName: String) {
        try {
            // 通过应用市场的URI来打开
            val uri: Uri = Uri.parse("market://details?id=$packageName&th_name=need_comment")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // If no app can handle the URI, this throws ActivityNotFoundException, which is caught
            // below and shown as a toast.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // 如果应用市场不存在或者没有安装，提示用户
            showToast("无法打开应用商店！")
        }
    }


    override fun onResume() {
        super.onResume()

        // Paired with onPageEnd in onPause under the same name, so the analytics page time covers
        // only the time the screen is resumed.
        MobclickAgent.onPageStart("MineFragment")
    }

    override fun onPause() {
        super.onPause()

        MobclickAgent.onPageEnd("MineFragment")
    }
}
