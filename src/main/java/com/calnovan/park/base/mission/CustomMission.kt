package com.calnovan.park.base.mission

import com.calnovan.park.base.download.core.DownloadState
import com.calnovan.park.base.download.core.Mission
import java.io.File

/**
 * The file of a contract template as a download mission: [contractsId] is the contract the
 * template belongs to, [childContractsId] the template itself; the mission is known by [id].
 */
class CustomMission(url: String,
                    val id: String,
                    val contractsId: String?,
                    val childContractsId: String,
                    val fileName: String,
                    val fileFormat: String,
                    savePath: String) : Mission(url, fileName, savePath) {

  init {
    tag = id
  }

  /** True once the user asked for this file; set before the download starts. */
  var downloadAsked = false

  fun setDownloading(downloading: Boolean) {
    downloadAsked = downloading
  }

  fun getState(): DownloadState = status

  /** Whether the downloaded file is still on disk. */
  val isFileExists: Boolean
    get() = File(savePath, saveName).exists()
}
