/*
 * Result callback for CompanyInfoSettingPresenter. On success it passes the returned string to
 * showError and hides progress. On error it hides progress and shows the message.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class TagNameCallback(
        private val presenter: CompanyInfoSettingPresenter
) : ResultCallback<String>() {
    override fun onSuccess(t: String) {
        presenter.view?.showError(t)
        presenter.view?.hideProgress()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.hideProgress()
        presenter.view?.showMessage(message)
    }
}
