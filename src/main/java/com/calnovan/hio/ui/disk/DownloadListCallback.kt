/*
 * Delivers a download-list result to the presenter's view: the item list goes to showDownloadList
 * and an error message to showError, and nothing happens while getView returns null.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.DownloadItem
import com.calnovan.hio.data.net.ResultCallback

class DownloadListCallback internal constructor(internal val presenter: DownloadPresenter) : ResultCallback<List<DownloadItem>>() {

    override fun onSuccess(t: List<DownloadItem>) {
        presenter.getView()?.showDownloadList(t)
    }

    override fun onError(code: Int, msg: String) {
        presenter.getView()?.showError(msg)
    }

}
