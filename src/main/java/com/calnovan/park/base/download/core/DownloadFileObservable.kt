package com.calnovan.park.base.download.core

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File

/**
 * Downloads the mission once the download service is bound and emits the file
 */
internal class DownloadFileObservable(private val controller: DownloadController,
                                     val mission: Mission) : SingleOnSubscribe<File> {

  /**
   * Each subscription binds the service and starts the mission again with its own emitter.
   */
  override fun subscribe(emitter: SingleEmitter<File>) {
    controller.bindServiceAndRun(StartDownloadAction(this, emitter))
  }
}
