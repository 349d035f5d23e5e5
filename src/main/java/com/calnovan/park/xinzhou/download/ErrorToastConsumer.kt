package com.calnovan.park.xinzhou.download

import io.reactivex.functions.Consumer

/**
 * Shows the toast for a failed action of the history screen.
 */
internal class ErrorToastConsumer(private val activity: DownloadHistoryActivity) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorHandler.showError(activity, e)
    }
}
