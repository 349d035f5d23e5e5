/*
 * Passes the user-name buffer to the view's showScheduleUserName, or the error message to
 * showError, when a view is attached.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.net.ResultCallback

class ScheduleUserNameCallback(private val presenter: ScheduleCreatePresenter) : ResultCallback<StringBuffer>() {

    override fun onSuccess(t: StringBuffer) {
        presenter.view?.showScheduleUserName(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
