/*
 * Passes the result of loading applications to the presenter's current view: a list is shown on
 * success, or the message on error. If no view is attached, nothing happens.
 */
package com.calnovan.hio.ui.work

import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.data.net.ResultCallback

class LoadApplicationsCallback(private val presenter: WorkCommonPresenter) : ResultCallback<List<WorkCommonApplication>>() {
    override fun onSuccess(t: List<WorkCommonApplication>) {
        presenter.view?.showApplications(t)
    }

    override fun onError(errorCode: Int, message: String) {
        presenter.view?.showError(message)
    }
}
