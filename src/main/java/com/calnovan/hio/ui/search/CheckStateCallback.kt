/*
 * Reports a check-state request to the presenter's view: success only hides loading, and an error
 * shows its message; nothing happens without a view.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.net.ResultCallback

class CheckStateCallback(private val presenter: SearchContactPresenter) : ResultCallback<Boolean>() {

    override fun onSuccess(checkState: Boolean) {
        presenter.view?.hideLoading()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
