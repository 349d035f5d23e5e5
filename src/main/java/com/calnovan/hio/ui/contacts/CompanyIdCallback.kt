/*
 * Result callback for DepartPresenter. On success it shows the returned string and then hides
 * loading. On error it hides loading and then shows the message. Each call is skipped when the
 * presenter has no view.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class CompanyIdCallback(private val presenter: DepartPresenter) : ResultCallback<String>() {
    override fun onSuccess(t: String) {
        presenter.view?.showResult(t)
        presenter.view?.hideLoading()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(message)
    }
}
