/*
 * Opens a file emitted by a download stream with FileUtils, using the detail activity's fileName.
 * Unlike CloudFileOpenConsumer, it does not check first that the file exists.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.common.utils.FileUtils
import io.reactivex.functions.Consumer
import java.io.File

class FileDetailSaveConsumer(private val activity: FileDetailActivity) : Consumer<File> {
    override fun accept(file: File) {
        val filePath = file.absolutePath
        FileUtils.FileIconUtils.openFile(activity, filePath, activity.fileName)
    }
}
