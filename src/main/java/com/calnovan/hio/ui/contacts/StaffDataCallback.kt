/*
 * Hands the staff data returned after marking a phone contact to ContactsPresenter5's view, or
 * shows the error message, without touching the loading state.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.org.StaffData
import com.calnovan.hio.data.net.ResultCallback

class StaffDataCallback(private val presenter: ContactsPresenter5) : ResultCallback<StaffData>() {

    override fun onSuccess(result: StaffData) {
        presenter.view?.showStaffData(result)
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        presenter.view?.showError(errorMessage)
    }
}
