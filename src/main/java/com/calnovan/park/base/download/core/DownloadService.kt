package com.calnovan.park.base.download.core

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Fetches the missions' files in the background; a bound client gets a [DownloadRequest]
 */
class DownloadService : Service() {

  interface DownloadCallback {
    fun apply(file: File)
  }

  interface ErrorCallback {
    fun apply(error: Throwable)
  }

  inner class DownloadBinder : Binder() {
    val request: DownloadRequest
      get() = this@DownloadService.request
  }

  private val request = DownloadRequest()
  private val binder = DownloadBinder()

  override fun onBind(intent: Intent?): IBinder = binder

  override fun onDestroy() {
    DownloadConfig.repository.missionList.forEach { it.stop() }
    super.onDestroy()
  }

  class DownloadRequest {

    private val client = OkHttpClient()
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * Downloads the mission from its first byte.
     */
    fun start(mission: Mission, callback: DownloadCallback, errorCallback: ErrorCallback) {
      run(mission, false, callback, errorCallback)
    }

    /**
     * Downloads the rest of the mission, keeping the bytes already saved when the server
     * sends ranges.
     */
    fun resume(mission: Mission, callback: DownloadCallback, errorCallback: ErrorCallback) {
      run(mission, true, callback, errorCallback)
    }

    private fun run(mission: Mission, resume: Boolean, callback: DownloadCallback, errorCallback: ErrorCallback) {
      val repository = DownloadConfig.repository
      val downloadMission = repository.create(mission, false)
      downloadMission.emit(DownloadCompletedState(downloadMission.state))
      val future = executor.submit {
        try {
          downloadMission.semaphore.acquire()
          try {
            val file = fetch(downloadMission, resume)
            mission.finished = true
            downloadMission.emit(DownloadOpenState(downloadMission.state))
            touch(mission)
            repository.update(downloadMission)
            callback.apply(file)
          } finally {
            downloadMission.semaphore.release()
          }
        } catch (e: InterruptedException) {
          repository.update(downloadMission)
          errorCallback.apply(e)
        } catch (e: Exception) {
          downloadMission.emit(DownloadFailedState(downloadMission.state, e))
          touch(mission)
          repository.update(downloadMission)
          errorCallback.apply(e)
        }
      }
      downloadMission.cancel = { future.cancel(true) }
    }

    private fun fetch(downloadMission: DownloadMission, resume: Boolean): File {
      val mission = downloadMission.actual
      val folder = File(mission.savePath)
      folder.mkdirs()
      val file = File(folder, mission.saveName)
      val done = if (resume && file.exists()) file.length() else 0L
      val builder = Request.Builder().url(mission.url)
      if (done > 0L) builder.header("Range", "bytes=$done-")
      client.newCall(builder.build()).execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for ${mission.url}")
        val body = response.body() ?: throw IOException("Empty body for ${mission.url}")
        val append = response.code() == 206
        var progress = if (append) done else 0L
        val length = body.contentLength()
        val total = if (length < 0L) 0L else progress + length
        downloadMission.emit(DownloadErrorState(DownloadState(progress, total, length < 0L)))
        body.byteStream().use { input ->
          FileOutputStream(file, append).use { output ->
            val buffer = ByteArray(8192)
            while (true) {
              if (Thread.currentThread().isInterrupted) throw InterruptedException()
              val read = input.read(buffer)
              if (read == -1) break
              output.write(buffer, 0, read)
              progress += read
              downloadMission.emit(DownloadErrorState(DownloadState(progress, total, length < 0L)))
            }
          }
        }
        downloadMission.emit(DownloadErrorState(DownloadState(progress, if (total > 0L) total else progress)))
      }
      return file
    }

    private fun touch(mission: Mission) {
      mission.updateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
    }
  }
}
