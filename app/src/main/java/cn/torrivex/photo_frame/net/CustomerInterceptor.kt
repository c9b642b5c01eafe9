/*
 * OkHttp interceptor that rebuilds each request with two extra headers and passes it on. header
 * replaces any value already set under the same name.
 */
package cn.torrivex.photo_frame.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 给每个请求加上公共请求头：接收 JSON，并带上应用的版本号
 */
class CustomerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("version", cn.torrivex.photo_frame.BuildConfig.VERSION_NAME)
            .build()
    )
}
