/*
 * Declares a Retrofit download endpoint and a client that builds it over OkHttp with RxJava2 and
 * Gson. Each DownloadClient builds its service once, at construction. Its interceptor sends
 * requests to the scheme, host and port of the current fileBaseUrl, and wraps each response body
 * in a ProgressResponseBody whose listener passes progress on to the observer in ob. The companion
 * holds one client, created on first read with a default base address.
 */
package com.fenmelix.sdk.core.chat.file

import android.text.TextUtils
import android.util.Log

import io.reactivex.Observable

import com.fenmelix.sdk.core.util.EMSDKUtils

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

import java.io.File
import java.util.concurrent.TimeUnit

import org.jetbrains.anko.AnkoLogger

interface DownloadRetrofit {

  /**
   * Returns the whole Response so callers see the status and headers as well as the body;
   * contentType goes out as a header named contentType.
   */
  @Headers("Content-Type: application/octet-stream") @GET("disk/fs/fileOperation/downloadByFileId")
  fun downloadFile(
    @Query("fileUrl") fileUrl: String,
    @Query("fileName") fileName: String,
    @Header("contentType") contentType: String = "application/octet-stream"
  ): Observable<Response<ResponseBody>>


  class DownloadClient(var fileBaseUrl: String) : AnkoLogger {
    val TAG = "DownloadClient"

    /**
     * 下载进度的监听
     */
    var progressListener: ProgressListener? = object : ProgressListener {
      // Passes bytes read and the total on to ob; progress is dropped while ob is null.
      override fun onProgress(progress: Long, total: Long) {
        ob?.onProgress(progress, total)
      }
    }

    // Set this before a download starts so its progress reaches the observer.
    var ob: NetFileUtil.FileDownLoadObserver<File>? = null

    /**
     * 下载器用的网络请求
     */
    private val instant = run {
      val builder = OkHttpClient.Builder()
      builder.addInterceptor(Interceptor {
        val request = it.request().newBuilder()
        // The path and query stay and only scheme, host and port change: with a base on https port
        // 8443, a request built on the default base goes over https to that host on port 8443.
        if (fileBaseUrl.isNotEmpty()) {
          val url = HttpUrl.parse(fileBaseUrl)
          val newHttpUrl = it.request().url().newBuilder()
              .scheme(url!!.scheme())
          newHttpUrl
              .host(url.host())
              .port(url.port())
          val newHttpUrlBuild = newHttpUrl.build()
          // header() replaces any Content-Type already on the request.
          request.header("Content-Type", "application/json;charset=UTF-8")
          request.url(newHttpUrlBuild)
        } else {
          request.header("Content-Type", "application/json;charset=UTF-8")
        }
        val original = it.proceed(request.build())
        val responseBuild = original.newBuilder()
        // The body is wrapped before the caller reads it, so progress is counted as the stream is
        // consumed.
        val originalBody = original.body()!!
        val progressResponseBody = ProgressResponseBody(originalBody, progressListener)
        responseBuild.body(progressResponseBody)
        responseBuild.build()
      }).connectTimeout(1, TimeUnit.MINUTES)
          .readTimeout(1, TimeUnit.MINUTES)
          .writeTimeout(1, TimeUnit.MINUTES)
      val baseUrl = EMSDKUtils.getValidUrl(fileBaseUrl)
      Log.i(TAG, "Core validUrl $baseUrl")
      //必须有一个包含http的url
      val url =
          if (TextUtils.isEmpty(baseUrl)) "http://files.example/" else baseUrl
      val retrofit = Retrofit.Builder()
          .client(builder.build())
          .baseUrl(url)
          .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
          .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
          .build()
      retrofit.create(DownloadRetrofit::class.java)
    }

    fun get(): DownloadRetrofit {
      return instant
    }

    companion object {
      /**
       * 本类实例, 首次读取时创建
       */
      private var instance: DownloadClient? = null
        get() {
          // Creates the shared client on first read, so the getter never returns null.
          if (field == null) {
            field = DownloadClient("http://files.example/")
          }
          return field
        }

      fun get(): DownloadClient {
        synchronized(this) {
          return instance!!
        }
      }

      @Synchronized
      fun getRetrofit(): DownloadRetrofit {
        return instance!!.instant
      }

    }

    // Only the interceptor reads fileBaseUrl later on, so a change reroutes later requests without
    // rebuilding the service.
    fun setBaseUrl(url: String) {
      if (fileBaseUrl != url) {
        fileBaseUrl = url
      }
    }
  }
}
