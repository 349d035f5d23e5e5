/*
 * Adapts the activity's showSchedules to a two-list function type. Both invoke and the named
 * method pass the schedule and task lists straight through.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.schedule.ScheduleListData
import com.calnovan.hio.data.schedule.TaskListData

internal class ScheduleListsHandler(private val activity: ScheduleActivity) : (List<ScheduleListData>, List<TaskListData>) -> Unit {

    override fun invoke(scheduleList: List<ScheduleListData>, taskList: List<TaskListData>) {
        onScheduleListsLoaded(scheduleList, taskList)
    }

    fun onScheduleListsLoaded(scheduleList: List<ScheduleListData>, taskList: List<TaskListData>) {
        activity.showSchedules(scheduleList, taskList)
    }
}
