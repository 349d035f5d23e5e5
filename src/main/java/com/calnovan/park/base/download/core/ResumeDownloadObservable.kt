package com.calnovan.park.base.download.core

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File

/**
 * Resumes the mission once the download service is bound and emits the file
 */
internal class ResumeDownloadObservable(private val controller: DownloadController,
                                       val mission: Mission) : SingleOnSubscribe<File> {

  override fun subscribe(emitter: SingleEmitter<File>) {
    controller.bindServiceAndRun(ResumeDownloadAction(this, emitter))
  }
}
