/*
 * Turns the parent's mission into a function that the controller invokes with a DownloadRequest.
 * The request resumes the mission with progress and file emitters, and both emitters wrap the same
 * Single emitter.
 */
package com.calnovan.park.base.download.core

import io.reactivex.SingleEmitter
import java.io.File

/**
 * Resumes the parent's mission on the bound download service
 */
internal class ResumeDownloadAction(private val parent: ResumeDownloadObservable,
                                   val emitter: SingleEmitter<File>) : (DownloadService.DownloadRequest) -> Unit {

  fun resumeDownload(request: DownloadService.DownloadRequest) {
    request.resume(parent.mission, DownloadController.ProgressEmitter(emitter), DownloadController.FileEmitter(emitter))
  }

  override fun invoke(request: DownloadService.DownloadRequest) = resumeDownload(request)
}
