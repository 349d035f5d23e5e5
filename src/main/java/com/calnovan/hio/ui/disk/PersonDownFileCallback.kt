/*
 * Delivers a download URL string to the view on success and the error message on failure; while
 * the view is null, results are dropped.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ResultCallback

class PersonDownFileCallback internal constructor(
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
