/*
 * Delivers the result of a business-info update to the presenter's view, showing the result string
 * or the error message and hiding loading in both cases.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class BusinessInfoCallback(val presenter: CompanyPresenter2) : ResultCallback<String>() {

    override fun onSuccess(result: String) {
        presenter.view?.showInfo(result)
        presenter.view?.hideLoading()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showMessage(message)
        presenter.view?.hideLoading()
    }
}
