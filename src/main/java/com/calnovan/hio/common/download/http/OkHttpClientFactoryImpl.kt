/*
 * Builds a fresh OkHttpClient on each call, with the fixed timeouts and authentication interceptor
 * applied to download traffic.
 */
package com.calnovan.hio.common.download.http

import com.calnovan.hio.data.net.AuthInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class OkHttpClientFactoryImpl : OkHttpClientFactory {
    override fun build(): OkHttpClient {
        val builder = OkHttpClient().newBuilder()
        // As a network interceptor it runs once per actual network exchange, including redirects,
        // rather than once per application call.
        builder.addNetworkInterceptor(AuthInterceptor())
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(15, TimeUnit.SECONDS)
        builder.writeTimeout(15, TimeUnit.SECONDS)
        return builder.build()
    }
}
