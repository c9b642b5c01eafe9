/*
 * Connects screens to UserRepository for SMS codes, login and logout, profile changes, membership
 * prices, Alipay orders, stamps, feedback, update checks, splash ads and tracking. Each public
 * method starts a coroutine through BaseVm's launch or loadingLaunch, collects one repository flow
 * with collectLatest, and writes each emitted value into a MutableLiveData backing field. Screens
 * observe the matching read-only LiveData getters, so results reach the UI only as posted values,
 * never as return values. The calls have no required order; they are linked only by shared fields,
 * such as sendResult, which three SMS methods write.
 */
package cn.torrivex.photo_frame.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import cn.torrivex.photo_frame.base.vm.BaseVm
import cn.torrivex.photo_frame.data.OneClickLoginUser
import cn.torrivex.photo_frame.data.PriceItem
import cn.torrivex.photo_frame.data.User
import cn.torrivex.photo_frame.data.repository.UserRepository
import cn.torrivex.photo_frame.data.response.CommonResponse
import cn.torrivex.photo_frame.data.response.PayResponse
import cn.torrivex.photo_frame.data.response.UpdateResponse
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import okhttp3.RequestBody

/**
 * Hilt supplies SavedStateHandle and UserRepository. Each getter returns its backing object typed
 * as LiveData, so observers can read it but cannot post to it.
 */
@HiltViewModel
class UserViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle, private val userRepository: UserRepository
) : BaseVm() {
    // 获取验证码
    private val _sendResult = MutableLiveData<Boolean>()
    /**
     * sendSmsCode, sendOldSmsCode and sendNewSmsCode all post here, so an observer sees only the
     * latest result and cannot tell which request produced it.
     */
    val sendResult: LiveData<Boolean> get() = _sendResult
    // 登录获取验证码
    private val _loginSendResult = MutableLiveData<CommonResponse>()
    val loginSendResult: LiveData<CommonResponse> get() = _loginSendResult
    // 登录
    internal val _user = MutableLiveData<User>()
    /**
     * Backing fields marked internal rather than private can also be written by other code in the
     * same module, not only by this class.
     */
    val user: LiveData<User> get() = _user
    // 登出
    internal val _loginOutState = MutableLiveData<Boolean>()
    val loginOutState: LiveData<Boolean> get() = _loginOutState
    // 获取用户信息
    internal var _userInfo = MutableLiveData<User>()
    val userInfo: LiveData<User> get() = _userInfo
    // 获取最新用户信息
    internal var _userLatestInfo = MutableLiveData<User>()
    /**
     * userInfo and userLatestInfo are separate streams. getUserInfo writes only _userLatestInfo,
     * while getUser passes its values to UserInfoListSetter instead of setting a field itself.
     */
    val userLatestInfo: LiveData<User> get() = _userLatestInfo
    // SDK一键登录
    private val _oneClickLoginResult = MutableLiveData<OneClickLoginUser>()
    val oneClickLoginResult: LiveData<OneClickLoginUser> get() = _oneClickLoginResult
    // 修改密码
    private val _modifyPwdResult = MutableLiveData<Boolean>()
    val modifyPwdResult: LiveData<Boolean> get() = _modifyPwdResult
    // 手机号验证状态
    internal val _verifyResult = MutableLiveData<Boolean>()
    val verifyResult: LiveData<Boolean> get() = _verifyResult
    // 修改验证状态
    private val _verifyNewResult = MutableLiveData<Boolean>()
    val verifyNewResult: LiveData<Boolean> get() = _verifyNewResult
    // 修改个人信息
    internal val _editState = MutableLiveData<Boolean>()
    val editState: LiveData<Boolean> get() = _editState
    // 销毁账号
    internal val _destroyResult = MutableLiveData<Boolean>()
    val destroyResult: LiveData<Boolean> get() = _destroyResult
    // 上传文件
    private val _uploadUrl = MutableLiveData<String>()
    val uploadUrl: LiveData<String> get() = _uploadUrl
    // 会员价格 页码
    var paramPricePage = 1
    // 首页
    private val _toHomeValue = MutableLiveData<Boolean>()
    /**
     * LiveData keeps its last value, so an observer that attaches after toHome has fired receives
     * true again.
     */
    val toHomeValue: LiveData<Boolean> get() = _toHomeValue
    // 是否登录
    private val _isLoginValue = MutableLiveData<Map<String, Any>>()
    /**
     * Only isLogin writes this map, and it always carries two keys: isLogin as a Boolean and
     * option as the caller's Int.
     */
    val isLoginValue: LiveData<Map<String, Any>> get() = _isLoginValue
    // 会员价格列表
    internal val _priceList = MutableLiveData<List<PriceItem>>()
    val priceList: LiveData<List<PriceItem>> get() = _priceList
    // 调起支付宝
    internal val _alipayOrderInfo = MutableLiveData<String>()
    val alipayOrderInfo: LiveData<String> get() = _alipayOrderInfo
    // 支付宝支付结果
    internal val _payResult = MutableLiveData<PayResponse>()
    /**
     * Both Alipay methods take an outTradeNo. getAlipayOrderInfo posts the order string to
     * alipayOrderInfo, and getAlipayOrderState posts a PayResponse here.
     */
    val payResult: LiveData<PayResponse> get() = _payResult
    // 章子
    internal val _stampStr = MutableLiveData<String>()
    val stampStr: LiveData<String> get() = _stampStr
    // 提交反馈
    private val _submitState = MutableLiveData<Boolean>()
    val submitState: LiveData<Boolean> get() = _submitState
    // 应用更新
    internal val _updateInfo = MutableLiveData<UpdateResponse>()
    val updateInfo: LiveData<UpdateResponse> get() = _updateInfo
    // 开屏广告id
    internal val _splashAdId = MutableLiveData<String>()
    val splashAdId: LiveData<String> get() = _splashAdId
    // 免费购买会员
    internal val _freePurchaseResult = MutableLiveData<Boolean>()
    val freePurchaseResult: LiveData<Boolean> get() = _freePurchaseResult
    // 统计
    private val _trackResult = MutableLiveData<Boolean>()
    val trackResult: LiveData<Boolean> get() = _trackResult

    /**
     * The .value setter is LiveData.setValue, which must run on the main thread, so launch and
     * loadingLaunch have to dispatch there for these writes. Each handler is a single assignment,
     * so every emitted value is posted in turn and the last one stays.
     */
    fun sendSmsCode(phone: String) = loadingLaunch {
        userRepository.sendSmsCode(phone).collectLatest { _sendResult.value = it }
    }

    fun sendLoginSmsCode(phone: String) = loadingLaunch {
        userRepository.loginSendSmsCode(phone).collectLatest { _loginSendResult.value = it }
    }

    fun sendOldSmsCode() = loadingLaunch {
        userRepository.sendOldSmsCode().collectLatest { _sendResult.value = it }
    }

    fun sendNewSmsCode(phone: String) = loadingLaunch {
        userRepository.sendNewSmsCode(phone).collectLatest { _sendResult.value = it }
    }

    /**
     * Calling login twice starts two independent coroutines, and whichever flow emits last decides
     * the User left in user.
     */
    fun login(phone: String, requestBody: RequestBody, isCodeLogin: Boolean) = loadingLaunch {
        userRepository.login(phone, requestBody, isCodeLogin).collectLatest { _user.value = it }
    }

    fun oneClickLogin(requestBody: RequestBody) = loadingLaunch {
        userRepository.oneClickLogin(requestBody).collectLatest { _oneClickLoginResult.value = it }
    }

    fun clearUser() = loadingLaunch {
        // The one-second delay runs inside loadingLaunch, so logout takes at least that long
        // before loginOutState changes. If the scope is cancelled during the delay, clearUser on
        // the repository is never reached.
        delay(1000)
        userRepository.clearUser().collectLatest { _loginOutState.value = it }
    }

    /**
     * Uses plain launch, unlike most methods here, and builds a new UserInfoListSetter around this
     * view model for each emitted value.
     */
    fun getUser() = launch {
        userRepository.getUser().collectLatest { UserInfoListSetter(this@UserViewModel)(it) }
    }

    fun toHome() = launch {
        // Waits one second before posting true. Repeated calls each post their own true after
        // their own delay.
        delay(1000)
        _toHomeValue.value = true
    }

    fun verifyPhone(phone: String, code: String) = loadingLaunch {
        // Unlike verifyOldPhone, which writes _verifyResult directly, each value here goes to a
        // new VerifyPhoneResult that wraps this view model.
        userRepository.verifyPhone(phone, code).collectLatest { VerifyPhoneResult(this@UserViewModel)(it) }
    }

    fun verifyOldPhone(code: String) = loadingLaunch {
        userRepository.verifyOldPhone(code).collectLatest { _verifyResult.value = it }
    }

    fun verifyNewPhone(phone: String, code: String) = loadingLaunch {
        userRepository.verifyNewPhone(phone, code).collectLatest { _verifyNewResult.value = it }
    }

    fun modifyPwd(pwd: String, confirmPwd: String) = loadingLaunch {
        userRepository.modifyPwd(pwd, confirmPwd).collectLatest { _modifyPwdResult.value = it }
    }

    fun getUserInfo() = loadingLaunch {
        userRepository.getUserInfo().collectLatest { _userLatestInfo.value = it }
    }

    fun editUserInfo(name: String, avatar: String) = loadingLaunch {
        // The name and avatar strings go to the repository unchanged. Each emitted value is handed
        // to a new EditStateSetter rather than written here.
        userRepository.editUserInfo(name, avatar).collectLatest { EditStateSetter(this@UserViewModel)(it) }
    }

    fun destroyAccount() = loadingLaunch {
        userRepository.destroyAccount().collectLatest { _destroyResult.value = it }
    }

    /**
     * The path is passed as given, and the String the repository emits is posted to uploadUrl.
     */
    fun uploadFile(path: String) = loadingLaunch {
        userRepository.uploadFile(path).collectLatest { _uploadUrl.value = it }
    }

    /**
     * An empty user list from getUser counts as logged out, and option is echoed back unchanged. Example:
     * isLogin(2) with no stored user posts {"isLogin" to false, "option" to 2}.
     */
    fun isLogin(option: Int) = launch {
        userRepository.getUser().collectLatest {
            // 登录状态与调用方传入的选项一起回传
            _isLoginValue.value = mapOf("isLogin" to it.isNotEmpty(), "option" to option)
        }
    }

    fun getPriceList() = loadingLaunch {
        userRepository.getPriceList().collectLatest { _priceList.value = it }
    }

    fun getAlipayOrderInfo(outTradeNo: String, vipTypeId: String) = loadingLaunch {
        userRepository.getAlipayOrderInfo(outTradeNo, vipTypeId).collectLatest { _alipayOrderInfo.value = it }
    }

    fun getAlipayOrderState(outTradeNo: String) = loadingLaunch {
        userRepository.getAlipayOrderState(outTradeNo).collectLatest { _payResult.value = it }
    }

    /**
     * text and template are forwarded in that order, and the resulting String becomes stampStr.
     */
    fun getStamp(text: String, template: String) = loadingLaunch {
        userRepository.getStamp(text, template).collectLatest { _stampStr.value = it }
    }

    fun submitFeedback(title: String, content: String) = loadingLaunch {
        userRepository.submitFeedback(title, content).collectLatest { _submitState.value = it }
    }

    /**
     * getUpdateInfo and getSplashAdId take the same three arguments in the same order, but they
     * post to different fields.
     */
    fun getUpdateInfo(packageName: String, versionCode: Int, brand: String) = loadingLaunch {
        userRepository.getUpdateInfo(packageName, versionCode, brand).collectLatest { _updateInfo.value = it }
    }

    fun getSplashAdId(packageName: String, versionCode: Int, brand: String) = loadingLaunch {
        userRepository.getSplashAdId(packageName, versionCode, brand).collectLatest { _splashAdId.value = it }
    }

    /**
     * Takes no arguments and posts the repository's Boolean to freePurchaseResult.
     */
    fun freePurchase() = loadingLaunch {
        userRepository.freePurchase().collectLatest { _freePurchaseResult.value = it }
    }

    /**
     * The seven strings are forwarded in the same order. Because this runs through loadingLaunch
     * like the other requests, the tracking call goes through the same launch path as user-facing
     * actions.
     */
    fun track(packageName: String, versionName: String, brand: String, model: String, ip: String, phone: String, userId: String) = loadingLaunch {
        userRepository.track(packageName, versionName, brand, model, ip, phone, userId).collectLatest { _trackResult.value = it }
    }
}
