/*
 * Passes the list of download items to the download presenter's view, or the error message on
 * failure, dropping the code.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.DownloadItem
import com.calnovan.hio.data.net.ResultCallback

class SelectedUidsReceiver(private val presenter: DownloadPresenter) : ResultCallback<List<DownloadItem>>() {

    override fun onSuccess(data: List<DownloadItem>) {
        presenter.view?.showDownloadList(data)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
