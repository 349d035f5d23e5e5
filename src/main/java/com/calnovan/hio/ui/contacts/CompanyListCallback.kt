/*
 * Network callback for the company list. On success it hands the list to the presenter's view and
 * hides loading; on failure it shows the error message and hides loading.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.net.ResultCallback

class CompanyListCallback internal constructor(private val presenter: BusinessCardPresenter) : ResultCallback<List<ContactsCompany>>() {
    override fun onSuccess(list: List<ContactsCompany>) {
        // The view is read through a safe call at each step, so a detached view turns both steps
        // into no-ops.
        presenter.view?.showCompanies(list)
        presenter.view?.hideLoading()
    }

    override fun onError(error: Int, message: String) {
        presenter.view?.showError(message)
        presenter.view?.hideLoading()
    }

}
