/*
 * Callback for a save request. On success the returned string is shown as a warning; on error the
 * message is shown. Both cases hide loading.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

internal class SaveResultCallback(private val presenter: CompanyPresenter2) : ResultCallback<String>() {

    override fun onSuccess(data: String) {
        presenter.view?.hideLoading()
        presenter.view?.showWarning(data)
    }

    override fun onError(errorCode: Int, message: String) {
        presenter.view?.showMessage(message)
        presenter.view?.hideLoading()
    }
}
