/*
 * Callback for a string result that hides loading on both outcomes and then shows the success text
 * or the error message.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class LoginPresenter(private val presenter: BusinessCardPresenter2) : ResultCallback<String>() {

    override fun onSuccess(s: String) {
        presenter.view?.hideLoading()
        presenter.view?.showMessage(s)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.hideLoading()
        presenter.view?.showMessage(message)
    }

}
