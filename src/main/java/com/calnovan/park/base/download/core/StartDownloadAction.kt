/*
 * Serves as the function run on the bound download service to start the parent's mission. The
 * finished file reaches this action's emitter through DownloadFileCallback and FileEmitter.
 */
package com.calnovan.park.base.download.core

import io.reactivex.SingleEmitter
import java.io.File

/**
 * Starts the parent's mission on the bound download service
 */
internal class StartDownloadAction(private val parent: DownloadFileObservable,
                                  val emitter: SingleEmitter<File>) : (DownloadService.DownloadRequest) -> Unit {

  fun startDownload(request: DownloadService.DownloadRequest) =
          request.start(parent.mission, DownloadFileCallback(this), DownloadController.FileEmitter(emitter))

  override fun invoke(request: DownloadService.DownloadRequest) = startDownload(request)
}
