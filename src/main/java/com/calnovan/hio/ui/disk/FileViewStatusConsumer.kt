/*
 * Feeds each download Status to CloudFileViewActivity: the status is kept on the activity, a
 * Failed one is shown as a toast of ErrorHandler's message, then handleStatus and updateStatus run
 * in that order.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.common.download.core.Failed
import com.calnovan.hio.common.download.core.Status
import com.calnovan.hio.data.net.ErrorHandler
import io.reactivex.functions.Consumer

class FileViewStatusConsumer<T>(private val activity: CloudFileViewActivity) : Consumer<Status> {
    override fun accept(status: Status) {
        activity.status = status
        if (status is Failed) {
            val error = ErrorHandler.toBaseResult(status.throwable)
            val code = error.code
            val message = error.message
            activity.showToast(message.toString())
        }
        activity.handleStatus(status)
        activity.updateStatus(status)
    }
}
