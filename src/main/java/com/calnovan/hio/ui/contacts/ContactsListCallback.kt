/*
 * Shows a fetched contacts page in the presenter's view and hides loading on both success and
 * error; for type 2, the presenter also disables unmatched items, given a copy of the list and the
 * page number.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.net.ResultCallback

class ContactsListCallback(private val presenter: ContactsPresenter3, private val type: Int, private val page: Int) : ResultCallback<List<ContactsBean>>() {
    override fun onSuccess(contacts: List<ContactsBean>) {
        presenter.view?.hideLoading()
        presenter.view?.showContacts(contacts)
        if (type == 2) {
            presenter.disableUnmatchedItems(ArrayList(contacts), page)
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.hideLoading()
        presenter.view?.showMessage(message)
    }

}
