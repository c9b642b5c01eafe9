/*
 * Runs the phone-number one-click login screen. It gets a pre-login result from GYManager and
 * passes the screen's number, slogan, button, checkbox and agreement views into
 * EloginActivityParam. When the GY SDK succeeds, it posts the returned token with device details
 * to UserViewModel. Results come back through two LiveData observers: a login result starts a
 * user-info fetch, and the user info starts tracking and navigation to home. onViewCreated wires
 * the views, then starts login, then attaches the observers, while pull-to-refresh repeats the
 * login attempt and agreement links open an H5 destination.
 */
package cn.torrivex.photo_frame.ui.login

import cn.torrivex.photo_frame.base.BaseFragment
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController

import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.Constant
import cn.torrivex.photo_frame.base.vm.LoadingObserver
import cn.torrivex.photo_frame.databinding.FragmentLoginBinding
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.util.showToast
import cn.torrivex.photo_frame.viewmodel.UserViewModel

import com.fm.openinstall.OpenInstall
import com.g.gysdk.EloginActivityParam
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack

import dagger.hilt.android.AndroidEntryPoint

import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Hilt injection is enabled here, so the viewModels() delegate below can build UserViewModel with
 * its injected dependencies.
 */
@AndroidEntryPoint(BaseFragment::class)
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * every use sits in onViewCreated or in callbacks it registers.
     */
    private lateinit var binding: FragmentLoginBinding

    /**
     * Scoped to this fragment, so the view model survives configuration changes and is cleared
     * when the fragment is finally removed.
     */
    private val userViewModel: UserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView runs first so the checkbox toggle, refresh listener and agreement text are in
        // place before eLogin hands those same views to the SDK.
        initView()
        oneClickLogin()
        initData()
    }

    /**
     * 初始化数据管理相关的信息
     */
    private fun initData() {
        // Load state changes are routed to LoadingObserver together with the dialog and the 加载中...
        // label.
        userViewModel.loadState.observe(
            viewLifecycleOwner, LoadingObserver(
                requireContext(), dialog, "加载中..."
            )
        )
        // First step of the chain: a login result only reports registration for new users and then
        // requests the user's profile; it does not navigate.
        userViewModel.oneClickLoginResult.observe(viewLifecycleOwner) {
            if (it.isNewUser) {
                // 上报注册事件给OpenInstall
                OpenInstall.reportRegister()
            }
            userViewModel.getUserInfo()
        }

        // Second step: arriving user info is treated as a finished login, so the toast, tracking
        // and navigation to home all happen here rather than on the login result.
        userViewModel.userLatestInfo.observe(viewLifecycleOwner) {
            showToast("登录成功")

            // 采集设备信息
            val packageName = requireContext().packageName
            val packageManager = requireContext().packageManager
            // Looks up this app's own package; a miss is rethrown unchecked, which ends the
            // observer instead of skipping tracking.
            val packageInfo = try {
                packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                throw RuntimeException(e)
            }
            val deviceBrand = Build.BRAND
            val deviceModel = Build.MODEL
            // The address is converted with toString(), so a null from getIPAddress is sent as the
            // text "null"; the user key is prefixed, for example userId 42 becomes user_42.
            userViewModel.track(
                packageInfo.packageName,
                packageInfo.versionName,
                deviceBrand,
                deviceModel,
                getIPAddress().toString(),
                it.phone,
                "user_${it.userId}"
            )
            findNavController().navigate(R.id.login_to_home)
        }
    }

    private fun initView() {

        // Sets the top bar's spacer view to the status bar height so the bar's content sits below
        // the status bar.
        val statusBarHeight: Int = StatusBarUtils.getStatusBarHeight(requireContext())
        val layoutParams = binding.topBar.viewStatusFill.layoutParams
        layoutParams.height = statusBarHeight
        binding.topBar.viewStatusFill.layoutParams = layoutParams
        binding.topBar.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.btnOtherLogin.setOnClickListener {
            it.findNavController().navigate(R.id.login_to_pwd_login)
        }

        // Taps anywhere in the surrounding frame flip the agreement checkbox; the refresh listener
        // set next makes pull-to-refresh repeat the whole one-click login.
        binding.frameCheck.setOnClickListener {
            binding.checkAgree.isChecked = !binding.checkAgree.isChecked
        }
        // 设置下拉刷新的监听事件
        binding.swipe.setOnRefreshListener { oneClickLogin() }
        // 设置协议内容
        initPrivacyTv(binding.tvPrivacy)
    }

    /**
     * 一键登录
     */
    private fun oneClickLogin() {
        // The refresh spinner serves as the pre-login progress indicator; whichever branch runs
        // clears it before eLogin or the failure toast.
        binding.swipe.isRefreshing = true
        // 判断预登录结果是否有效
        if (GYManager.getInstance().isPreLoginResultValid) {
            binding.swipe.isRefreshing = false
            eLogin()
        } else {
            // When no valid pre-login result is cached, a new one is requested with an 8000
            // timeout argument, and eLogin follows only on success.
            GYManager.getInstance().ePreLogin(8000, object : GyCallBack {
                override fun onSuccess(response: GYResponse) {
                    binding.swipe.isRefreshing = false
                    eLogin()
                }

                override fun onFailed(response: GYResponse) {
                    binding.swipe.isRefreshing = false
                    // The failure text is parsed as JSON: metadata.msg is preferred, then
                    // errorDesc, then the generic retry hint, so {"errorDesc":"x"} shows x.
                    val res = JSONObject(response.msg)
                    val metadata = res.optJSONObject("metadata")
                    val msg = if (metadata != null) {
                        metadata.optString("msg", "请稍后再试，或者更换其他登录方式")
                    } else {
                        res.optString("errorDesc", "请稍后再试，或者更换其他登录方式")
                    }
                    showToast(msg)
                }
            })
        }
    }


    private fun getIPAddress(): String? {
        try {
            val en: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf: NetworkInterface = en.nextElement()
                val enumIpAddr: Enumeration<InetAddress> = intf.getInetAddresses()
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress: InetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress) {
                        if (inetAddress.hostAddress.indexOf(':') < 0) {
                            return inetAddress.hostAddress
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 一键登录-get  token
     */
    private fun eLogin() {
        // Binds this layout's views into the SDK parameters, so the SDK fills the number and
        // slogan and handles the login button, checkbox and agreement text.
        val param = EloginActivityParam()
            .setActivity(requireActivity())
            .setNumberTextview(binding.tvLocalPhone)
            .setSloganTextview(binding.tvSlogan)
            .setLoginButton(binding.btnLocalLogin)
            .setPrivacyCheckbox(binding.checkAgree)
            .setPrivacyTextview(binding.tvPrivacy)
            .setUiErrorListener {
                showToast(it)
            }.setLoginOnClickListener {
                // While the agreement box is unchecked, a login click shows a toast and throws
                // IllegalStateException out of this listener.
                if (!binding.checkAgree.isChecked) {
                    showToast("请先仔细阅读协议并勾选，然后再点击登录")
                    throw IllegalStateException("请先仔细阅读协议并勾选，然后再点击登录")
                }
            }
        // Success does not navigate; it only starts the server login, whose result arrives through
        // the observers in initData.
        GYManager.getInstance()
            .eAccountLogin(param, 5000, object : GyCallBack {
                override fun onSuccess(response: GYResponse) {
                    try {
                        // 请将token 传递给后台，完成登录操作，创建新的能唯一识别用户的身份标识，返回给APP端
                        val resObj = JSONObject(response.msg)
                        // A missing data or token key, or a message that is not JSON, lands in the
                        // catch below and is only printed, so the screen gives no feedback.
                        val dataObj = resObj.getJSONObject("data")
                        val token = dataObj.getString("token")
                        // 手机信息（手机品牌、手机型号、应用版本）
                        val packageName = requireContext().packageName
                        val packageManager = requireContext().packageManager
                        val packageInfo = try {
                            packageManager.getPackageInfo(packageName, 0)
                        } catch (e: PackageManager.NameNotFoundException) {
                            throw RuntimeException(e)
                        }
                        val deviceModel = Build.MODEL
                        val deviceBrand = Build.BRAND
                        val phoneSpec = JSONObject()
                            .put("model", deviceModel)
                            .put("brand", deviceBrand)
                            .put("version_name", packageInfo.versionName)
                        // Built from a string template, for example {"token": "T","gyuid":
                        // "G","phone_spec": {"model":"M","brand":"B","version_name":"1.0"}};
                        // phone_spec is inserted as the JSONObject's own text, so it stays a
                        // nested object.
                        val payload =
                            "{\"token\": \"${token}\",\"gyuid\": \"${response.gyuid}\",\"phone_spec\": ${
                                phoneSpec
                            }}"
                        val mediaType: MediaType = "application/json".toMediaType()
                        val body = payload.toRequestBody(mediaType)
                        userViewModel.oneClickLogin(body)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(response: GYResponse) {
                    // Shows metadata.msg when the failure JSON has a metadata object; JSONObject
                    // throws if the message is not JSON.
                    val res = JSONObject(response.msg)
                    val metadata = res.optJSONObject("metadata")
                    val msg = if (metadata != null) {
                        metadata.optString("msg", "请稍后再试，或者更换其他登录方式")
                    } else {
                        res.optString("metadata", "请稍后再试，或者更换其他登录方式")
                    }
                    showToast(msg)
                }
            })
    }

    /**
     * 初始化隐私协议的文本
     */
    private fun initPrivacyTv(tv: TextView) {
        tv.setLineSpacing(8f, 1f)
        // LinkMovementMethod lets taps reach the ClickableSpans appended below; without it the
        // agreement names would not respond.
        tv.movementMethod = LinkMovementMethod.getInstance()
        // Reads whichever pre-login result the SDK holds while the views are being set up, and it
        // supplies the name and URL for the first agreement link.
        val gyResponse = GYManager.getInstance().preLoginResult
        // The text is cleared before appending, so running setup again does not duplicate the
        // sentence.
        tv.text = ""
        tv.append("登录即认可")
        tv.append(
            generateSpan(
                "《" + gyResponse.privacyName + "》",
                gyResponse.privacyUrl
            )
        )
        tv.append("和")
        tv.append(
            generateSpan(
                "《用户协议》",
                Constant.getPrivacyOrAgreeUrlOrServer(
                    requireContext(),
                    2
                )
            )
        )
        tv.append("和")
        tv.append(
            generateSpan(
                "《隐私协议》",
                Constant.getPrivacyOrAgreeUrlOrServer(
                    requireContext(),
                    1
                )
            )
        )
        tv.append("并使\u2f64用本机号码登录")
    }

    /**
     * Wraps the whole label in one clickable span, so a tap anywhere on it opens the H5 page with
     * the label as title and url as address.
     */
    private fun generateSpan(name: String, url: String): SpannableString {
        val spannableString = SpannableString(name)
        spannableString.setSpan(object : ClickableSpan() {
            // 重构点击事件
            override fun onClick(widget: View) {
                toH5Fragment(name, url)
            }

            override fun updateDrawState(ds: TextPaint) {
                // 重新构建此方法，设置必要样式
                try {
                    // Link text is drawn in #EDC335 with no underline, replacing the default link
                    // style.
                    ds.color = Color.parseColor("#EDC335")
                    ds.isUnderlineText = false
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }, 0, name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * 跳转到H5页面
     */
    private fun toH5Fragment(name:String, url:String) {
        // The H5 destination reached through login_to_h5 receives the title and url under these
        // two keys.
        val bundle = bundleOf(
            "title" to name,
            "url" to url
        )
        findNavController().navigate(R.id.login_to_h5, bundle)
    }

}
