/*
 * Opens a downloaded file, using the activity's fileName as the display name rather than the
 * file's own name; an empty path or a file missing from disk is ignored.
 */
package com.calnovan.hio.ui.disk

import android.text.TextUtils
import com.calnovan.hio.common.utils.FileUtils
import io.reactivex.functions.Consumer
import java.io.File

class FileOpenConsumer(private val activity: FileDetailActivity) : Consumer<File> {
    override fun accept(file: File) {
        val filePath = file.absolutePath
        if (!TextUtils.isEmpty(filePath)) {
            val fileInfo = File(filePath)
            if (fileInfo.exists()) {
                FileUtils.FileIconUtils.openFile(activity, filePath, activity.fileName)
            }
        }
    }
}
