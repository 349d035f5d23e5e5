/*
 * Builds one shared Retrofit service factory over a single OkHttp client whose network
 * interceptor, AuthInterceptor, stamps auth and community headers on every request. Bodies go
 * through the custom GsonConverterFactory, which turns non-200 BaseBean statuses into
 * ApiException, and calls are returned as RxJava2 types. Callers reach the singleton through
 * instance or getInstance(), build API interfaces with create(), and can abort everything with
 * cancelAll().
 */
package com.calnovan.hio.data.net

import com.calnovan.hio.net.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Description: APPService请求处理
 *
 */
class ApiClient private constructor() {

    /**
     * The holder object is initialised on first access, so the client and Retrofit are built once,
     * lazily, under the JVM's class-initialisation lock.
     */
    private object Holder {
        val INSTANCE = ApiClient()
    }

    private val client: OkHttpClient = OkHttpClient.Builder().apply {
        // 添加access token
        addNetworkInterceptor(AuthInterceptor())
        // 添加日志输出
        val logging = HttpLoggingInterceptor()
        // Level NONE means this interceptor writes nothing to the log.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE)
        addInterceptor(logging)
    }.build()

    private val retrofit: Retrofit =
            Retrofit.Builder().apply {
                baseUrl("http://api.example/platform-app/")
                addConverterFactory(GsonConverterFactory.create())
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                client(client)
            }.build()

    /**
     * 具体接口实现
     */
    fun <T> create(clz: Class<T>): T {
        return retrofit.create(clz)
    }

    /**
     * 取消所有请求
     */
    fun cancelAll() {
        // Cancels queued and running calls on the shared client, which covers every service made
        // by create().
        client.dispatcher().cancelAll()
    }

    companion object {

        /**
         * The JvmName keeps this property's Java getter from clashing with the getInstance()
         * function below.
         */
        @get:JvmName("instanceValue")
        val instance: ApiClient
            get() = ApiClient.Holder.INSTANCE

        fun getInstance(): ApiClient = ApiClient.Holder.INSTANCE
    }
}
