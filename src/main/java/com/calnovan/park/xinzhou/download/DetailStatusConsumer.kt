/*
 * Toggles the contract download whenever the bound event fires and ignores the emitted value. A
 * finished or failed download is cancelled through the activity. Any other state, including null,
 * starts a download.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.download.core.DownloadCompletedState
import com.calnovan.park.base.download.core.DownloadErrorState
import io.reactivex.functions.Consumer

internal class DetailStatusConsumer internal constructor(private val activity: DownloadFileDetailActivity) : Consumer<Any> {

    override fun accept(aBoolean: Any?) {
        val state = activity.downloadState
        when (state) {
            is DownloadCompletedState -> activity.cancelDownloadContract()
            is DownloadErrorState -> activity.cancelDownloadContract()
            else -> activity.downloadContract()
        }
    }
}
