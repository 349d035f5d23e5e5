package com.calnovan.park.base.download

import com.calnovan.park.base.download.core.D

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
                    val fileName: String) : D("") {
  init {
    this.displayName = displayName
    this.savePath = filePath
    this.saveName = fileName
  }
}
