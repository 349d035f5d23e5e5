/*
 * Routes a staff request result to the presenter's view, showing the data on success or only the
 * message on error; a null view drops the result.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.org.StaffData
import com.calnovan.hio.data.net.ResultCallback

class StaffCallback2(private val presenter: ContactsPresenter3) : ResultCallback<StaffData>() {

    override fun onSuccess(t: StaffData) {
        presenter.view?.showStaff(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showMessage(message)
    }
}
