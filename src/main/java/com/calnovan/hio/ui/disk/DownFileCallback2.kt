/*
 * Passes a download URL string to the presenter's view on success, or the error message on
 * failure; a null view discards both.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ResultCallback

class DownFileCallback2 internal constructor(
    private val presenter: CloudFilePresenter3
) : ResultCallback<String>() {

    override fun onSuccess(downloadUrl: String) {
        val view = presenter.view
        view?.showDownloadUrl(downloadUrl)
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        presenter.view?.showError(errorMsg)
    }
}
