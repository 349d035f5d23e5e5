/*
 * Opens a downloaded file with FileOpener, using the owning listener's activity and the file's
 * path.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.utils.FileOpener
import io.reactivex.functions.Consumer
import java.io.File

internal class DownloadFileSuccessConsumer internal constructor(private val owner: DownloadMainItemListener) : Consumer<File> {

    override fun accept(file: File) {
        FileOpener.openFile(owner.activity, file.path)
    }
}
