/*
 * Maps each selected user to its name string for the detail view, or shows the error message.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.org.SelectedUserData

class SelectedUserCallback (private val presenter: SchedulePresenter2) :ResultCallback<List<SelectedUserData>>() {

    override fun onSuccess(t: List<SelectedUserData>) {
        presenter.view?.showNames(t.map { it.user.name.toString() })
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
