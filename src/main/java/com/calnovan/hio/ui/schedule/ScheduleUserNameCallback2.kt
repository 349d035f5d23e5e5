/*
 * Passes the combined user-name text to the detail view, or shows the error message.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.net.ResultCallback

class ScheduleUserNameCallback2(private val presenter:SchedulePresenter2): ResultCallback<StringBuffer>(){
    override fun onSuccess(t: StringBuffer) {
        presenter.view?.showDetailText(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

}
