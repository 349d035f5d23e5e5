/*
 * Declares what a schedule list screen must display: schedules with tasks, messages, errors and
 * persons; the schedule and task lists may be null, the person list may not.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.dto.CreatePersonIdDTO
import com.calnovan.hio.data.schedule.ScheduleListData
import com.calnovan.hio.data.schedule.TaskListData
import com.calnovan.park.base.ui.BaseView

interface ScheduleListView : BaseView {
    fun showSchedules(schedules: List<ScheduleListData>?, tasks: List<TaskListData>?)
    fun showTasks(schedules: List<ScheduleListData>?, tasks: List<TaskListData>?)
    fun showMessage(response: String)
    fun showError(error: String)
    fun showPersons(persons: List<CreatePersonIdDTO>)
}
