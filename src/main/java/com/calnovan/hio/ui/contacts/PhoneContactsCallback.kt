/*
 * Hides loading and shows the loaded contacts; for modes 2 and 3 it then chains a staff load for
 * nodePid.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.net.ResultCallback

class PhoneContactsCallback(private val presenter: ContactsPresenter5, private val mode: Int, private val nodePid: Int) : ResultCallback<List<ContactsBean>>() {

    override fun onSuccess(t: List<ContactsBean>) {
        presenter.view?.hideLoading()
        presenter.view?.showContacts(t)
        if (mode == 2|| mode == 3) {
            presenter.loadStaffResult(nodePid)
        }
    }

    /**
     * Errors only hide loading, and no message reaches the view.
     */
    override fun onError(code: Int, message: String) {
        presenter.view?.hideLoading()
    }
}
