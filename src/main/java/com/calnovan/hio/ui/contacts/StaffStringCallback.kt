/*
 * Reports the string result of a staff request: success hides loading before showing the result,
 * and failure shows the error before hiding loading.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class StaffStringCallback(private val presenter: DepartPresenter) : ResultCallback<String>() {

    override fun onSuccess(result: String) {
        presenter.view?.hideLoading()
        presenter.view?.showResult(result)
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        presenter.view?.showError(errorMessage)
        presenter.view?.hideLoading()
    }
}
