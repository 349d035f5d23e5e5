/*
 * Delivers the schedule and task lists from a fetch to the view's showSchedules, or shows the
 * error message.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.schedule.ScheduleList

class ScheduleListCallback(private val presenter: ScheduleListPresenter): ResultCallback<ScheduleList>(){

    override fun onSuccess(schedules: ScheduleList) {
        presenter.view?.showSchedules(schedules?.scheduleList, schedules?.taskList)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
