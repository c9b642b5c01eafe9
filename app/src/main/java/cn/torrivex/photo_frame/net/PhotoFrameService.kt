/*
 * Declares the main backend API as a Retrofit interface and builds the client that serves it. Its
 * suspend methods cover login, account and phone changes, image upload, stamps, feedback and VIP
 * payment. Retrofit turns each annotated method into an HTTP call on the base URL. It encodes the
 * arguments as query, form, multipart or body parts as the annotations say, and Gson decodes each
 * reply into the declared response type. Authenticated calls take the token as an explicit
 * parameter that is sent as the Authorization header, so callers must pass it on every call. The
 * companion create() puts logging, CustomerInterceptor and timeouts into one OkHttpClient, and
 * NetworkModule keeps a single instance.
 */
package cn.torrivex.photo_frame.net

import cn.torrivex.photo_frame.data.response.CommonResponse
import cn.torrivex.photo_frame.data.response.OneClickLoginUserResponse
import cn.torrivex.photo_frame.data.response.PayResponse
import cn.torrivex.photo_frame.data.response.PriceListResponse
import cn.torrivex.photo_frame.data.response.UserResponse

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface PhotoFrameService {
    /**
     * 通过手机号和验证码登录
     */
    @HTTP(method = "POST", path = "sessions/verification_code_login", hasBody = true)
    suspend fun smsLogin(@Body requestBody: RequestBody): UserResponse

    /**
     * 密码登录
     */
    @HTTP(method = "POST", path = "sessions/password_login", hasBody = true)
    suspend fun pwdLogin(@Body requestBody: RequestBody): UserResponse

    /**
     * 图片上传
     */
    @Multipart
    @POST("images/upload")
    suspend fun uploadFile(
        @Header("Authorization") token: String,
        @Part parts: MultipartBody.Part
    ): CommonResponse

    /**
     * 一键登录
     */
    @HTTP(method = "POST", path = "sessions/one_click_login", hasBody = true)
    suspend fun oneClickLogin(@Body requestBody: RequestBody): OneClickLoginUserResponse

    /**
     * 生成签章
     */
    @POST("stamps/create")
    suspend fun getStamp(
        @Header("Authorization") token: String,
        @Query("text") stampText: String,
        @Query("template") template: String
    ): CommonResponse

    /**
     * 取消账户
     *
     */
    @DELETE("mine/destroy")
    suspend fun destroyAccount(
        @Header("Authorization") token: String
    ): CommonResponse

    /**
     * 创建支付宝订单
     */
    @POST("vips/create_alipay_order")
    suspend fun getAlipayOrderInfo(
        @Header("Authorization") token: String,
        @Query("out_trade_no") outTradeNo: String,
        @Query("vip_type_id") vipTypeId: String
    ): CommonResponse

    /**
     * 获取会员价格
     */
    @GET("vip_types/list")
    suspend fun getPriceList(
        @Header("Authorization") token: String,
    ): PriceListResponse

    /**
     * 更新用户信息接口
     */
    @PUT("mine/edit_user")
    suspend fun editUserInfo(
        @Header("Authorization") token: String,
        @Query("name") name: String,
        @Query("avatar") avatar: String
    ): UserResponse

    /**
     * 获取订单支付状态
     */
    @GET("vips/query_alipay_order_status")
    suspend fun getAlipayOrderState(
        @Header("Authorization") token: String,
        @Query("out_trade_no") outTradeNo: String
    ): PayResponse

    /**
     * 意见反馈
     *
     */
    @POST("mine/feedback")
    suspend fun submitFeedback(
        @Header("Authorization") token: String,
        @Query("title") title: String,
        @Query("content") content: String
    ): CommonResponse

    /**
     * 发送验证码
     *
     */
    @POST("sessions/send_verification_code")
    suspend fun sendSmsCode(
        @Query("phone") phone: String
    ): CommonResponse

    /**
     * 获取用户信息
     *
     */
    @GET("mine/user_info")
    suspend fun getUserInfo(
        @Header("Authorization") token: String
    ): UserResponse

    /**
     * 修改密码
     *
     */
    @FormUrlEncoded
    @POST("sessions/set_new_password")
    suspend fun modifyPwd(
        @Header("Authorization") token: String,
        @Field("password") pwd: String,
        @Field("password_confirmation") confirmPwd: String
    ): CommonResponse

    /**
     * 发送旧手机号验证码
     *
     */
    @POST("mine/send_old_verify_code")
    suspend fun sendOldSmsCode(
        @Header("Authorization") token: String,
    ): CommonResponse

    /**
     * 发送新手机号验证码
     *
     */
    @POST("mine/send_new_verify_code")
    suspend fun sendNewSmsCode(
        @Header("Authorization") token: String,
        @Query("new_phone") phone: String
    ): CommonResponse

    /**
     * 验证旧手机号
     *
     */
    @POST("mine/verify_old_phone")
    suspend fun verifyOldPhone(
        @Header("Authorization") token: String,
        @Query("verify_code") verCode: String
    ): CommonResponse

    /**
     * 验证新手机号
     *
     */
    @POST("mine/verify_new_phone")
    suspend fun verifyNewPhone(
        @Header("Authorization") token: String,
        @Query("new_phone") phone: String,
        @Query("verify_code") verCode: String
    ): CommonResponse

    /**
     * 验证手机号
     *
     */
    @POST("sessions/verify_old_phone")
    suspend fun verifyPhone(
        @Query("phone") phone: String,
        @Query("verification_code") verCode: String
    ): UserResponse

    /**
     * 领取体验VIP
     */
    @POST("vips/create_trial_order")
    suspend fun freePurchase(
        @Header("Authorization") token: String,
    ): CommonResponse

    /**
     * Members here are called on the interface name, as PhotoFrameService.create(), without an
     * instance. create is the only member.
     */
    companion object {
        /**
         * Builds a new client and Retrofit instance on every call. NetworkModule keeps one result
         * as a singleton.
         */
        fun create(): PhotoFrameService {
            // Application interceptors run in the order they are added. So this logger sees each
            // request before CustomerInterceptor and each response after it, and it records what
            // the app code sent rather than what CustomerInterceptor passes on.
            val logger = HttpLoggingInterceptor()
            // At BASIC each call logs the method, the full URL with its query string, the response
            // code and the size, but no headers or bodies. Authorization values and form or raw
            // bodies stay out of the log, while query parameters such as phone numbers appear in
            // it.
            logger.level = HttpLoggingInterceptor.Level.BASIC
            // Connect, write and read each time out after 5 seconds. The write and read limits
            // apply to each single operation, not to the whole call.
            val client = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(logger)
                .addInterceptor(CustomerInterceptor())
                .build()

            // The date format affects only Date fields. serializeNulls writes null fields as JSON
            // null instead of dropping them from request bodies.
            val gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create()
            // The base URL ends in a slash and no path here starts with one, so every path
            // resolves under /api/. A leading slash on a path would drop the /api segment.
            return Retrofit.Builder()
                .baseUrl(System.getProperty("photo_frame.api_url", "https://photoframe.example/api/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(PhotoFrameService::class.java)
        }
    }
}
