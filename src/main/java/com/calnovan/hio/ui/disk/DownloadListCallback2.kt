/*
 * Routes a loaded download list, or an error message, to UpFileListPresenter's view; nothing
 * happens if the view is null.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.disk.DownloadItem

class DownloadListCallback2(private val presenter: UpFileListPresenter)
    : ResultCallback<List<DownloadItem>>() {

    override fun onSuccess(list: List<DownloadItem>) {
        presenter.view?.showDownloadList(list)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
