package com.calnovan.park.base.download.core

import android.content.Context

/**
 * The application the download core was set up with
 */
class DownloadApp private constructor() {

  /** Null until the core is set up by [b_2.a]. */
  val appContext: Context?
    get() = if (b_2.initialized) b_2.context else null

  companion object {
    @JvmStatic
    val instance = DownloadApp()
  }
}
