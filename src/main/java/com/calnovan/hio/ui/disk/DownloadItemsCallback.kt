/*
 * Passes a loaded DownloadItem list to the owner presenter's view, or the error message on
 * failure, and skips both while view is null.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.DownloadItem
import com.calnovan.hio.data.net.ResultCallback

class DownloadItemsCallback(
    val owner: DownloadPresenter
) : ResultCallback<List<DownloadItem>>() {
    override fun onSuccess(t: List<DownloadItem>) {
        owner.view?.showDownloadList(t)
    }

    override fun onError(i: Int, message: String) {
        owner.view?.showError(message)
    }
}
