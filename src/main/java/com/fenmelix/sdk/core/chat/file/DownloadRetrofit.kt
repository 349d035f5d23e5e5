package com.fenmelix.sdk.core.chat.file

import android.text.TextUtils
import android.util.Log

import c.a.o

import com.fenmelix.sdk.core.util.EMSDKUtils

import g.A
import g.B
import g.F
import g.Q

import j.E
import j.G
import j.c.e_2
import j.c.h_2
import j.c.i_2
import j.c.r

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
      val builder = F.a_2()
      builder.a(B {
        val request = it.b().f()
        // When a base URL is set, only the scheme, host and port of each request are replaced, so
        // the path and query from the annotation stay as they are.
        if (fileBaseUrl.isNotEmpty()) {
          val url = A.d(fileBaseUrl)
          val newHttpUrl = it.b().g().i()
              .d(url!!.n())
          newHttpUrl
              .b(url.g())
              .a(url.k())
          val newHttpUrlBuild = newHttpUrl.a()
          request.a("Content-Type", "application/json;charset=UTF-8")
          request.a(newHttpUrlBuild)
        } else {
          request.a("Content-Type", "application/json;charset=UTF-8")
        }
        val original = it.a(request.a())
        val responseBuild = original.w()
        // Throws if the response has no body.
        val originalBody = original.p()!!
        // Wraps the body so reading it reports progress to progressListener, which forwards to ob;
        // with ob null, progress is dropped.
        val progressResponseBody = ProgressResponseBody(originalBody, progressListener)
        responseBuild.a(progressResponseBody)
        responseBuild.a()
      }).a(1, TimeUnit.MINUTES)
          .b(1, TimeUnit.MINUTES)
          .c(1, TimeUnit.MINUTES)
      val baseUrl = EMSDKUtils.getValidUrl(fileBaseUrl)
      Log.i(TAG, "Core validUrl $baseUrl")
      //必须有一个包含http的url
      val url =
          if (TextUtils.isEmpty(baseUrl)) "http://files.example/" else baseUrl
      val retrofit = G.a_2()
          .a(builder.a())
          .a(url)
          .a(j.a.a.h_2.a())
          .a(j.b.a.a_2.a())
          .a()
      retrofit.a(DownloadRetrofit::class.java)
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
