package com.fenmelix.sdk.core.chat.file

import android.text.TextUtils
import android.util.Log

import io.reactivex.Observable as o

import com.fenmelix.sdk.core.util.EMSDKUtils

import okhttp3.HttpUrl as A
import okhttp3.Interceptor as B
import okhttp3.OkHttpClient as F
import okhttp3.ResponseBody as Q

import retrofit2.Response as E
import retrofit2.Retrofit as G
import retrofit2.http.GET as e_2
import retrofit2.http.Header as h_2
import retrofit2.http.Headers as i_2
import retrofit2.http.Query as r

import java.io.File
import java.util.concurrent.TimeUnit

import org.jetbrains.anko.AnkoLogger

interface DownloadRetrofit {

  @i_2("Content-Type: application/octet-stream") @e_2("disk/fs/fileOperation/downloadByFileId")
  fun downloadFile(
    @r("fileUrl") fileUrl: String,
    @r("fileName") fileName: String,
    @h_2("contentType") contentType: String = "application/octet-stream"
  ): o<E<Q>>


  /**
   * Connect, read and write timeouts are each one minute.
   */
  class DownloadClient(var fileBaseUrl: String) : AnkoLogger {
    val TAG = "DownloadClient"

    /**
     * 下载进度的监听
     */
    var progressListener: ProgressListener? = object : ProgressListener {
      override fun onProgress(progress: Long, total: Long) {
        ob?.onProgress(progress, total)
      }
    }

    var ob: NetFileUtil.FileDownLoadObserver<File>? = null

    /**
     * 下载器用的网络请求
     */
    private val instant = run {
      val builder = F.Builder()
      builder.addInterceptor(B {
        val request = it.request().newBuilder()
        // When a base URL is set, only the scheme, host and port of each request are replaced, so
        // the path and query from the annotation stay as they are.
        if (fileBaseUrl.isNotEmpty()) {
          val url = A.parse(fileBaseUrl)
          val newHttpUrl = it.request().url().newBuilder()
              .scheme(url!!.scheme())
          newHttpUrl
              .host(url.host())
              .port(url.port())
          val newHttpUrlBuild = newHttpUrl.build()
          request.header("Content-Type", "application/json;charset=UTF-8")
          request.url(newHttpUrlBuild)
        } else {
          request.header("Content-Type", "application/json;charset=UTF-8")
        }
        val original = it.proceed(request.build())
        val responseBuild = original.newBuilder()
        // Throws if the response has no body.
        val originalBody = original.body()!!
        // Wraps the body so reading it reports progress to progressListener, which forwards to ob;
        // with ob null, progress is dropped.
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
      val retrofit = G.Builder()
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
          // The default instance is created on first read, so get() and getRetrofit() never see
          // null.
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

    // The client is built once in a lazy initializer, but the interceptor reads fileBaseUrl on
    // every request, so a change takes effect on the next call.
    fun setBaseUrl(url: String) {
      if (fileBaseUrl != url) {
        fileBaseUrl = url
      }
    }
  }
}
