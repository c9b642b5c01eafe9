/*
 * Runs a phone-number login screen that switches one input field between SMS verification-code
 * login and password login. Tapping the mode labels flips isCodeLogin and restyles the field, and
 * login() checks the inputs and hands a JSON body to UserViewModel. initData() chains the view
 * model's results: a value in user triggers getUserInfo(), and the userLatestInfo result shows a
 * toast, sends a tracking record and navigates on. isNewUser, set from the SMS send response,
 * picks whether that navigation goes to the modify-password screen or home.
 */
package cn.torrivex.photo_frame.ui.login

import cn.torrivex.photo_frame.base.BaseFragment
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.Constant
import cn.torrivex.photo_frame.base.vm.LoadingObserver
import cn.torrivex.photo_frame.databinding.FragmentLoginPwdBinding
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import com.bumptech.glide.Glide
import com.fm.openinstall.OpenInstall
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint
import java.net.NetworkInterface
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Hilt injects this fragment through the generated Hilt_LoginPwdFragment base, which extends
 * BaseFragment as named in the annotation.
 */
@AndroidEntryPoint(BaseFragment::class)
class LoginPwdFragment : Hilt_LoginPwdFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before that; initView and initData run from
     * onViewCreated, after it is set.
     */
    private lateinit var binding: FragmentLoginPwdBinding

    private val userViewModel: UserViewModel by viewModels()

    /**
     * Tracks whether the password is shown as plain text; the eye icon toggles it, and switching
     * to password mode resets it to false.
     */
    private var isVisiblePwd = false
    /**
     * Decides in login() whether the request body carries verification_code or password; it starts
     * true, so the code body is sent until the password label is tapped.
     */
    private var isCodeLogin = true
    /**
     * Only ever set to true, when the SMS send response marks the phone as a new user; after login
     * it routes to the modify-password screen instead of home.
     */
    private var isNewUser = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentLoginPwdBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Observers are attached with viewLifecycleOwner, so LiveData stops delivering to them once
     * this view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }


    private fun initView() {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        val params = binding.topBar.viewStatusFill.layoutParams
        params.height = statusBarHeight
        binding.topBar.viewStatusFill.layoutParams = params

        binding.topBar.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }
        // Code mode shows the tips and the get-code button, hides the eye icon, enlarges this
        // label to 21sp against 16sp for the other one, and limits the field to numbers.
        binding.tvCodeLogin.setOnClickListener {
            isCodeLogin = true
            binding.tvTips.visibility = View.VISIBLE
            binding.getCode.visibility = View.VISIBLE
            binding.ivPwdIsVisible.visibility = View.GONE
            binding.tvPwdLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding.tvCodeLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
            binding.etPwdCode.hint = "请输入验证码"
            binding.etPwdCode.inputType = InputType.TYPE_CLASS_NUMBER
        }
        // Mirrors code mode, except that the tips become INVISIBLE and keep their space while the
        // get-code button is GONE, and the field takes masked text.
        binding.tvPwdLogin.setOnClickListener {
            isCodeLogin = false
            binding.tvTips.visibility = View.INVISIBLE
            binding.getCode.visibility = View.GONE
            binding.ivPwdIsVisible.visibility = View.VISIBLE
            binding.tvPwdLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
            binding.tvCodeLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding.etPwdCode.hint = "请输入密码"
            binding.etPwdCode.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Password mode always starts masked, so the flag and the closed-eye icon are reset
            // together to match the new input type.
            isVisiblePwd = false
            Glide.with(requireContext()).load(R.drawable.ic_pwd_gone)
                .into(binding.ivPwdIsVisible)
        }
        // The flag, the input type and the icon change together, so each tap reverses exactly the
        // state the previous tap set.
        binding.ivPwdIsVisible.setOnClickListener {
            if (isVisiblePwd) {
                binding.etPwdCode.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                isVisiblePwd = false
                Glide.with(requireContext()).load(R.drawable.ic_pwd_gone)
                    .into(binding.ivPwdIsVisible)
            } else {
                binding.etPwdCode.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                isVisiblePwd = true
                Glide.with(requireContext()).load(R.drawable.ic_pwd_visible)
                    .into(binding.ivPwdIsVisible)
            }
        }
        binding.btnLogin.setOnClickListener {
            login()
        }
        binding.tvForgetPwd.setOnClickListener {
            it.findNavController().navigate(R.id.login_pwd_to_forget_pwd)
        }
        // The Boolean tells the get-code widget whether a request went out: false with a toast of
        // the phone hint when the field is empty, true once sendLoginSmsCode is called. Only
        // emptiness is checked here; the number format is checked in login().
        binding.getCode.setListener {
            val phone = binding.etPhone.text.toString()
            if (phone.isEmpty()) {
                Toast.makeText(requireContext(), binding.etPhone.hint.toString(), Toast.LENGTH_SHORT)
                    .show()
                return@setListener false
            } else {
                userViewModel.sendLoginSmsCode(phone)
                return@setListener true
            }
        }
        binding.tvAgreement.setOnClickListener {
            // getPrivacyOrAgreeUrlOrServer is called with 2 here and with 1 for the privacy link;
            // each URL and its title go to toH5Fragment.
            val agreeUrl = Constant.getPrivacyOrAgreeUrlOrServer(requireContext(), 2)
            toH5Fragment("用户协议", agreeUrl)
        }

        binding.tvPrivacy.setOnClickListener {
            val privacyUrl = Constant.getPrivacyOrAgreeUrlOrServer(requireContext(), 1)
            toH5Fragment("隐私政策", privacyUrl)
        }

        binding.topBar.ivBack.setOnClickListener {
            it.findNavController().navigateUp()
        }
    }


    private fun initData() {
        // Loading states from the view model drive a LoadingObserver built on the fragment's
        // dialog.
        userViewModel.loadState.observe(
            viewLifecycleOwner, LoadingObserver(requireContext(), dialog, "加载中...")
        )
        userViewModel.loginSendResult.observe(viewLifecycleOwner){
            if (it.code == 200){
                Toast.makeText(requireContext(),"发送成功",Toast.LENGTH_SHORT).show()
                // it.data is turned into text and parsed as a JSON object; getBoolean throws a
                // JSONException if is_new_user is missing or not boolean-like, and nothing here
                // catches it.
                val jsonObject = JSONObject(it.data.toString())
                val isNew = jsonObject.getBoolean("is_new_user")
                if (isNew){
                    // 统计新用户的
                    OpenInstall.reportRegister()
                    isNewUser  = true
                }
            }
        }
        // Any value posted to user starts the user info request; the value itself is not read.
        userViewModel.user.observe(viewLifecycleOwner) {
            userViewModel.getUserInfo()
        }
        userViewModel.userLatestInfo.observe(viewLifecycleOwner) {

            Toast.makeText(requireContext(), "登录成功", Toast.LENGTH_LONG).show()


            // Reads this app's own package info for the tracking record; a NameNotFoundException
            // is rethrown unchecked.
            val packageInfo = try {
                requireContext().packageManager.getPackageInfo(
                    requireContext().packageName,
                    0
                )
            } catch (e: PackageManager.NameNotFoundException) {
                throw RuntimeException(e)
            }

            val deviceBrand = Build.BRAND
            val deviceModel = Build.MODEL
            // getIPAddress can return null, and ip.toString() then sends the text "null" instead
            // of failing.
            val ip = getIPAddress()

            // The user id is prefixed, so an id of 42 is tracked as "user_42".
            userViewModel.track(
                packageName = packageInfo.packageName,
                versionName = packageInfo.versionName,
                brand = deviceBrand, model = deviceModel, ip = ip.toString(),
                phone = it.phone, userId = "user_${it.userId}"
            )

            // isNewUser only becomes true through an SMS send response, so a login without an
            // earlier new-user response goes home.
            if (isNewUser) {
                findNavController().navigate(
                    R.id.login_pwd_to_login_modify_pwd
                )
            } else {
                findNavController().navigate(
                    R.id.login_pwd_to_home
                )
            }

        }
    }

    private fun getIPAddress(): String? {
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                val networkInterface = networkInterfaces.nextElement()
                val addresses = networkInterface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    if (!address.isLoopbackAddress) {
                        val sAddr = address.hostAddress
                        // 判断是否为IPv4地址
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (isIPv4) {
                            return address.hostAddress
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: empty phone, phone
     * format, empty code or password, then the agreement checkbox; only after all of them is the
     * body built.
     */
    private fun login() {
        val phone = binding.etPhone.text.toString()
        val pwdCode = binding.etPwdCode.text.toString()
        if (phone.isEmpty()) {
            Toast.makeText(requireContext(), binding.etPhone.hint.toString(), Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (!isValidPhoneNumber(phone)) {
            Toast.makeText(requireContext(), "手机号码格式错误", Toast.LENGTH_SHORT).show()
            return
        }

        // The toast reuses the field's hint, which the mode labels set, so it asks for the code or
        // the password to match the current mode.
        if (pwdCode.isEmpty()) {
            Toast.makeText(
                requireContext(),
                binding.etPwdCode.hint.toString(),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (!binding.checkAgree.isChecked) {
            Toast.makeText(
                requireContext(),
                "请先阅读并同意《用户协议》和《隐私政策》",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val packageInfo = try {
            requireContext().packageManager.getPackageInfo(
                requireContext().packageName, 0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException(e)
        }
        // Device model, brand and app version go into one nested phone_spec object shared by both
        // bodies.
        val phoneSpec = JSONObject()
            .put("model", Build.MODEL)
            .put("brand", Build.BRAND)
            .put("version_name", packageInfo.versionName)

        // Both bodies are built, but only the one matching isCodeLogin is sent; they differ just
        // in the key for the entered text, verification_code or password.
        val codeJson = JSONObject()
            .put("phone", phone)
            .put("verification_code", pwdCode)
            .put("phone_spec", phoneSpec)
            .toString()

        val pwdJson = JSONObject()
            .put("phone", phone)
            .put("password", pwdCode)
            .put("phone_spec", phoneSpec)
            .toString()

        val body = if (isCodeLogin) {
            codeJson.toRequestBody("application/json".toMediaType())
        } else {
            pwdJson.toRequestBody("application/json".toMediaType())
        }
        userViewModel.login(phone, body, isCodeLogin)

    }


    /**
     * Uses the same rule as getIPAddress: the first non-loopback address whose text has no colon,
     * or null when none is found or an exception is caught.
     */
    private fun getDeviceIP(): String? {
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                val networkInterface = networkInterfaces.nextElement()
                val inetAddresses = networkInterface.inetAddresses
                while (inetAddresses.hasMoreElements()) {
                    val inetAddress = inetAddresses.nextElement()
                    if (!inetAddress.isLoopbackAddress) {
                        val sAddr = inetAddress.getHostAddress()

                        val useIPv4 = sAddr.indexOf(':') == -1
                        if (useIPv4) return inetAddress.getHostAddress()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Accepts exactly 11 digits with a leading 1: "12345678901" matches, while a 10-digit number
     * or one with a space or a leading + does not.
     */
    private fun isValidPhoneNumber(phoneNumber: String): Boolean {
        val regex = "^1[0-9]{10}$".toRegex()
        return regex.matches(phoneNumber)
    }

    private fun toH5Fragment(title: String, url: String) {
        findNavController().navigate(
            R.id.login_pwd_to_h5, bundleOf(
                "title" to title,
                "url" to url,
                "hasStatusBar" to 0
            )
        )
    }

    /**
     * Page start and end are paired by the same page name, so the time counted is the time this
     * screen stays resumed.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("LoginPwdFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("LoginPwdFragment")
    }
}
