/*
 * Shows the result of saving the code: the returned text as a message, or an error message. Both
 * are dropped when the presenter has no view.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.net.ResultCallback

class MyCodeSaveCallback(private val presenter: InfoPresenter) : ResultCallback<String>() {

    override fun onSuccess(t: String) {
        presenter.view?.showMessage(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
