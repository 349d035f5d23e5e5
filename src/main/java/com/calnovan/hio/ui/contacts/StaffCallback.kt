/*
 * Callback that forwards staff data, or an error message, to the attached view.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.org.StaffData
import com.calnovan.hio.data.net.ResultCallback

internal class StaffCallback(private val presenter: ContactsPresenter3) : ResultCallback<StaffData>() {

    override fun onSuccess(data: StaffData) {
        presenter.view?.showStaff(data)
    }

    override fun onError(errorCode: Int, message: String) {
        presenter.view?.showMessage(message)
    }
}
