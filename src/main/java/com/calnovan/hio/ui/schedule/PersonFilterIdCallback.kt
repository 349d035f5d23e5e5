/*
 * Relays the person-id list from the filter request to the list presenter's view, or shows the
 * error message. Nothing is shown if the view is gone.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.dto.CreatePersonIdDTO
import com.calnovan.hio.data.net.ResultCallback

class PersonFilterIdCallback(private val presenter: ScheduleListPresenter): ResultCallback<List<CreatePersonIdDTO>>(){
    override fun onSuccess(t: List<CreatePersonIdDTO>) {
        if (t != null) {
            presenter.view?.showPersons(t)
        }
    }

    /**
     * The error code is ignored; only the message reaches the view.
     */
    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
