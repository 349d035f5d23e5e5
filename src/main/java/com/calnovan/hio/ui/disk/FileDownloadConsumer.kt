/*
 * On true, downloads the activity's filePath and hands the File to SaveFileConsumer on the main
 * thread to be opened; false does nothing.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.common.download.DownloadManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class FileDownloadConsumer<T>(val activity: FileDetailActivity) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        if (it) {
            DownloadManager.file(activity.filePath).observeOn(AndroidSchedulers.mainThread()).subscribe(SaveFileConsumer(this@FileDownloadConsumer))
        }
    }
}
