/*
 * Shows the returned text as a tip on success, or the message on failure. In both cases it then
 * calls showLoading on the view, and the error code is not used.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class TextResultCallback(private val presenter: OutsideMainPresenter) : ResultCallback<String>() {

    override fun onSuccess(data: String) {
        presenter.view?.showTip(data)
        presenter.view?.showLoading()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showMessage(message)
        presenter.view?.showLoading()
    }
}
