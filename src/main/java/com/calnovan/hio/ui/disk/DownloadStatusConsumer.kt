/*
 * Pushes each download Status into FileDetailActivity: stores it, passes a failure's error message
 * to the activity, then lets the activity react and refresh progress.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.common.download.core.Failed
import com.calnovan.hio.common.download.core.Status
import com.calnovan.hio.data.net.ErrorHandler
import io.reactivex.functions.Consumer

class DownloadStatusConsumer<T>(private val activity: FileDetailActivity) : Consumer<Status> {
    override fun accept(status: Status) {
        // Stored first, so handleStatus, updateProgressAction and any reader of downloadStatus see
        // the newest value.
        activity.downloadStatus = status
        if (status is Failed) {
            val error = ErrorHandler.toBaseResult(status.throwable)
            val code = error.code
            val message = error.message
            activity.shareToOthers(message.toString())
        }
        activity.handleStatus(status)
        activity.updateProgressAction(status)
    }
}
