/*
 * Passes a loaded schedule detail to the detail presenter's view, or the failure message. Both
 * steps are skipped once the view is detached.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.schedule.ScheduleDetailData

class ScheduleDetailCallback(private val presenter: SchedulePresenter2) : ResultCallback<ScheduleDetailData>(){

    override fun onSuccess(schedules: ScheduleDetailData) {
        presenter.view?.showScheduleDetail(schedules)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
