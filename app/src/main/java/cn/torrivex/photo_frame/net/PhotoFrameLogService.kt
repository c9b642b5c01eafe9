/*
 * Declares a tracking call that sends app and device details as query parameters, plus a factory
 * that builds its Retrofit client. The create() method wires OkHttp with five-second timeouts,
 * BASIC logging and CustomerInterceptor, adds a Gson converter, and reads the base URL from a
 * system property with a fallback host.
 */
package cn.torrivex.photo_frame.net

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * @description 日志上报
 */
interface PhotoFrameLogService {

    /**
     * The leading slash makes the path absolute, so it replaces any path in the base URL; topicId
     * has a default, so callers may omit it, and the call returns no body.
     */
    @GET("/track")
    suspend fun track(
        @Query("topic_id") topicId: String = "YOUR_TOPIC_ID",
        @Query("package_name") packageName: String,
        @Query("version_name") versionName: String,
        @Query("brand") brand: String,
        @Query("model") model: String,
        @Query("ip") ip: String,
        @Query("phone") phone: String,
        @Query("user_id") userId: String,
    )

    companion object {
        fun create(): PhotoFrameLogService {
            val logger = HttpLoggingInterceptor()
            logger.level = HttpLoggingInterceptor.Level.BASIC
            // Application interceptors run in the order added, so the logger sees each request
            // before CustomerInterceptor handles it.
            val client = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(logger)
                .addInterceptor(CustomerInterceptor())
                .build()

            val gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create()
            return Retrofit.Builder()
                .baseUrl(System.getProperty("photo_frame.log_url", "https://ap-nanjing.cls.tencentcs.com"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(PhotoFrameLogService::class.java)
        }
    }
}
