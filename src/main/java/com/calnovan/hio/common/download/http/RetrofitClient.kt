/*
 * Builds Retrofit instances for downloads, using the client from DownloadConfig's factory.
 */
package com.calnovan.hio.common.download.http

import com.calnovan.hio.common.download.core.DownloadConfig
import com.calnovan.hio.net.gson.GsonConverterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object RetrofitClient {

    private const val FAKE_OA_BASE_URL = "http://www.example.com"

    /**
     * Read once when the object initialises, so later changes to DownloadConfig are not seen here.
     */
    private val okHttpClientFactory = DownloadConfig.okHttpClientFactory

    fun get(baseUrl: String = FAKE_OA_BASE_URL): Retrofit {
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        // A new OkHttpClient is built on every get call.
        builder.client(okHttpClientFactory.build())
        //自定义gson配置
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        return builder.build()
    }
}
