package com.calnovan.park.base.download.core

/**
 * State of the download core that its subscribers check
 */
internal object Ext {

  /** True once the core was set up by [DownloadConfig.init]. */
  val isInit: Boolean
    get() = DownloadConfig.initialized
}
