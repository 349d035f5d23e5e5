/*
 * Builds one shared OkHttp client and Retrofit instance and turns API interface declarations into
 * callable services. Each request passes the header interceptor, is parsed by the Gson converter
 * and comes back as an RxJava2 type for RxHelper to subscribe.
 */
package com.calnovan.park.base.network

import com.calnovan.park.base.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * API 接口管理器
 *
 */
class ApiManager private constructor() {
    private val okHttpClient: OkHttpClient
    private val retrofit: Retrofit

    init {
        // 日志拦截器
        val logging = HttpLoggingInterceptor()
        // Level NONE makes the logging interceptor pass every call through without writing
        // anything.
        logging.level = HttpLoggingInterceptor.Level.NONE
        okHttpClient = OkHttpClient.Builder()
                // 添加网络拦截器，用于添加 header 参数
                .addNetworkInterceptor(HeaderInterceptor())
                // 添加日志拦截器
                .addInterceptor(logging).build()

        retrofit = Retrofit.Builder()
                .baseUrl("http://api.example/platform-app/park/") // 添加基础路径
                .addConverterFactory(GsonConverterFactory.create()) // 设置解析
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // 添加 RxJava2 Adapter
                .client(okHttpClient) // 设置 OkHttpClient
                .build()
    }

    /**
     * 获取自定义接口实例
     *
     * @param clazz 自定义的接口类对象的类型
     * @param <T> 自定义的接口类
     * @return 自定义的接口
     */
    fun <T> create(clazz: Class<T>): T {
        return retrofit.create(clazz)
    }

    /**
     * The JVM initializes the holder on first access, so ApiManager is built once and lazily, even
     * with concurrent callers.
     */
    private object SingletonHolder {
        val instance = ApiManager()
    }

    companion object {
        @JvmStatic
        val instance: ApiManager
            get() = SingletonHolder.instance
    }
}
