/*
 * Opens the downloaded file with the owner activity; a null file yields the path string "null".
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.common.utils.FileUtils.FileIconUtils
import io.reactivex.functions.Consumer
import java.io.File

class SaveFileConsumer(private val owner: FileDownloadConsumer<*>) : Consumer<File> {
    override fun accept(it: File?) {
        FileIconUtils.openFile(owner.activity, it?.absolutePath.toString())
    }
}
