/*
 * Opens a downloaded file through FileUtils once the download stream emits it, using the
 * activity's fileName as the display name.
 */
package com.calnovan.hio.ui.disk

import android.text.TextUtils
import com.calnovan.hio.common.utils.FileUtils
import io.reactivex.functions.Consumer
import java.io.File

class CloudFileOpenConsumer(private val owner: CloudFileDownloadClickListener) : Consumer<File> {

    override fun accept(file: File) {
        val filePath = file.absolutePath
        // Nothing opens if the path is empty, the file no longer exists, or the activity's
        // fileName is null.
        if (!TextUtils.isEmpty(filePath) && File(filePath).exists()) {
            owner.activity.fileName?.let {
                FileUtils.FileIconUtils.openFile(owner.activity, filePath, it)
            }
        }
    }
}
