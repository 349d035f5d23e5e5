/*
 * Rx consumer that opens a received file through FileIconUtils with the activity's fileName, and
 * does nothing when that name is null.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.common.utils.FileIconUtils
import io.reactivex.functions.Consumer
import java.io.File

class CloudFileOpenConsumer2(private val activity: CloudFileViewActivity): Consumer<File> {

  override fun accept(file: File) {
    FileIconUtils.openFile(activity, file.absolutePath, activity.fileName ?: return)
  }
}
