package com.calnovan.park.base.download.core

import android.content.Context

/**
 * The application the download core was set up with
 */
class DownloadApp private constructor() {

  /** Null until the core is set up by [DownloadConfig.init]. */
  val appContext: Context?
    get() = if (DownloadConfig.initialized) DownloadConfig.context else null

  companion object {
    @JvmStatic
    val instance = DownloadApp()
  }
}
