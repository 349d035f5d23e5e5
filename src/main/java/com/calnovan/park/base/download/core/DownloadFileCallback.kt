package com.calnovan.park.base.download.core

import java.io.File

/**
 * Passes the downloaded file to the emitter of the parent action
 */
internal class DownloadFileCallback(private val parent: StartDownloadAction) : DownloadService.DownloadCallback {

  /**
   * Completes the parent's single with the downloaded file. A single ignores any later emission.
   */
  override fun apply(file: File) {
    parent.emitter.onSuccess(file)
  }
}
