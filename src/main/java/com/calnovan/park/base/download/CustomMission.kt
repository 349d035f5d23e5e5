package com.calnovan.park.base.download

import com.calnovan.park.base.download.core.StoredMission

/**
 * A download mission of a park file, with the columns CustomSQLiteActor keeps beside the
 * mission's own; the file is saved under [filePath].
 */
class CustomMission(val fileId: String,
                    val filePath: String,
                    var coverImage: String,
                    var isUploadComplete: Boolean,
                    displayName: String,
                    val format: String,
                    val serviceId: String,
                    val fileName: String) : StoredMission("") {
  init {
    this.displayName = displayName
    this.savePath = filePath
    this.saveName = fileName
  }

  /** A new download of the file starts: its completion is not reported yet. */
  fun setDownloading(downloading: Boolean) {
    if (downloading) isUploadComplete = false
  }

  /** Whether the downloaded file is still on disk. */
  val isFileExists: Boolean
    get() = java.io.File(filePath, fileName).exists()
}
