package com.calnovan.hio.common.download.http

import com.calnovan.hio.common.download.core.DownloadConfig
import com.calnovan.hio.net.gson.GsonConverterFactory
import j.G
import j.a.a.h_2

object RetrofitClient {

    /**
     * Used only when get is called without a base URL.
     */
    private const val FAKE_OA_BASE_URL = "http://www.example.com"

    /**
     * Read once, when this object is first used; later calls reuse that factory.
     */
    private val okHttpClientFactory = DownloadConfig.okHttpClientFactory

    fun get(baseUrl: String = FAKE_OA_BASE_URL): G {
        val builder = G.a_2()
        builder.a(baseUrl)
        // Each get call builds a new client through the factory.
        builder.a(okHttpClientFactory.build())
        //自定义gson配置
        builder.a(GsonConverterFactory.create())
        builder.a(h_2.a())
        return builder.a()
    }
}
