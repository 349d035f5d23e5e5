/*
 * Forwards the company list from a network call, or its error message, to the presenter's view;
 * nothing happens when no view is attached.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.net.ResultCallback

class ContactsCompanyCallback(private val presenter: AddMembersPresenter) : ResultCallback<List<ContactsCompany>>() {

    override fun onSuccess(companies: List<ContactsCompany>) {
        presenter.view?.showCompanies(companies)
    }

    override fun onError(code: Int, msg: String) {
        presenter.view?.showError(msg)
    }
}
