/*
 * Callback for staff data that passes the data to the view or reports the error message, and does
 * not touch loading.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.org.StaffData

class StaffLoadCallback(private val presenter: ContactsPresenter5) : ResultCallback<StaffData>() {

    override fun onSuccess(t: StaffData) {
        presenter.view?.showStaffData(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
