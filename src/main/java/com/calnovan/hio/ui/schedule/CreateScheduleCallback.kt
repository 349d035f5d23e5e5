/*
 * Handles the create-schedule response: the view gets a success message or the error text, and
 * only when a view is attached.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class CreateScheduleCallback(private val presenter: ScheduleCreatePresenter) : ResultCallback<ApiResponse<String>>() {

    override fun onSuccess(t: ApiResponse<String>) {
        // Success is reported only when msg is non-null; a null msg gives the user no feedback.
        if (t.msg != null) {
            presenter.view?.showSuccess(BaseDataInit.instance.getString(R.string.disk_create_ok))
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
