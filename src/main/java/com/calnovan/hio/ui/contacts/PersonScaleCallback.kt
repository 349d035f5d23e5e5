/*
 * Shows the person scale options in a dialog through the company presenter's view, or reports the
 * error message.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.entity.PersonScaleData

class PersonScaleCallback(private val presenter: CompanyPresenter) : ResultCallback<List<PersonScaleData>>() {
    override fun onSuccess(t: List<PersonScaleData>) {
        presenter.view?.showPersonScaleDialog(t)
    }

    override fun onError(code: Int, message: String) {
        // Only the error path hides loading; success does not call hideLoading here.
        presenter.view?.hideLoading()
        presenter.view?.showError(message)
    }
}
