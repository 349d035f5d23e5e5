/*
 * Wraps the scheduleList and taskList JSON arrays as lists that are nullable and default to null.
 */
package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName

data class ScheduleList(
    @SerializedName("scheduleList") val scheduleList: List<ScheduleListData>? = null,
    @SerializedName("taskList") val taskList: List<TaskListData>? = null)
