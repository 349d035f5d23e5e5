package com.calnovan.park.base.download.core

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import io.reactivex.SingleEmitter
import java.io.File

/**
 * Binds the download service and hands its request to the actions waiting for it
 */
class DownloadController(private val context: Context) {

  @Volatile
  private var request: DownloadService.DownloadRequest? = null
  private val pending = mutableListOf<(DownloadService.DownloadRequest) -> Unit>()
  private var binding = false

  private val connection = object : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
      val bound = (service as DownloadService.DownloadBinder).request
      val actions = synchronized(pending) {
        request = bound
        binding = false
        pending.toList().also { pending.clear() }
      }
      actions.forEach { it(bound) }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
      request = null
    }
  }

  /**
   * Runs the action at once when the service is bound, else after binding it.
   */
  fun bindServiceAndRun(action: (DownloadService.DownloadRequest) -> Unit) {
    val bound = synchronized(pending) {
      request ?: run {
        pending.add(action)
        if (!binding) {
          binding = true
          context.bindService(Intent(context, DownloadService::class.java), connection, Context.BIND_AUTO_CREATE)
        }
        null
      }
    }
    bound?.let(action)
  }

  /**
   * Completes the emitter with the downloaded file.
   */
  class ProgressEmitter(private val emitter: SingleEmitter<File>) : DownloadService.DownloadCallback {
    override fun apply(file: File) {
      emitter.onSuccess(file)
    }
  }

  /**
   * Ends the emitter with the download's error.
   */
  class FileEmitter(private val emitter: SingleEmitter<File>) : DownloadService.ErrorCallback {
    override fun apply(error: Throwable) {
      emitter.tryOnError(error)
    }
  }
}
