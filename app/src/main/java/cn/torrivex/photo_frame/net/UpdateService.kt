/*
 * Declares two version-related GET calls keyed by package name, version code and brand, plus a
 * factory that builds their Retrofit client. Both calls share one client with five-second connect,
 * write and read timeouts, BASIC logging and CustomerInterceptor, and Gson decodes the replies
 * into UpdateResponse or CommonResponse.
 */
package cn.torrivex.photo_frame.net

import cn.torrivex.photo_frame.data.response.CommonResponse
import cn.torrivex.photo_frame.data.response.UpdateResponse

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * @description 检查更新
 */
interface UpdateService {
    /**
     * Gson fills UpdateResponse by its SerializedName keys Code, Msg and UpdateStatus; a non-2xx
     * status makes this suspend call throw HttpException instead of returning.
     */
    @GET("/version/check_version")
    suspend fun getUpdateInfo(
        @Query("package_name") packageName: String,
        @Query("version_code") versionCode: Int,
        @Query("brand") brand: String
    ): UpdateResponse

    @GET("/api/version/get_ad")
    suspend fun getSplashAdId(
        @Query("package_name") packageName: String,
        @Query("version_code") versionCode: Int,
        @Query("brand") brand: String
    ): CommonResponse

    companion object {
        fun create(): UpdateService {
            val logger = HttpLoggingInterceptor()
            logger.level = HttpLoggingInterceptor.Level.BASIC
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
            // The base URL comes from the photo_frame.update_url system property and falls back to
            // a default host when that property is unset.
            return Retrofit.Builder()
                .baseUrl(System.getProperty("photo_frame.update_url", "https://endpoints.example"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(UpdateService::class.java)
        }
    }

}
