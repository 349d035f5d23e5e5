package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

/**
 * Passes the checked flag through to showResult along with the returned name.
 */
class GroupNameCallback internal constructor(
    private val presenter: CompanyPresenter2,
    private val checked: Boolean
) : ResultCallback<String>() {

    override fun onSuccess(s: String) {
        presenter.view?.showResult(checked, s)
        // The loading shown for the request is hidden after the result on success and also on
        // error.
        presenter.view?.hideLoading()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.hideLoading()
        presenter.view?.showMessage(message)
    }
}
