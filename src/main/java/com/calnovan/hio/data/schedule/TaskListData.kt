/*
 * Describes one task for Gson mapping: its ID and name, its creator's ID and name, and its begin
 * and end times, which are all kept as strings.
 */
package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName

data class TaskListData(
    @SerializedName("beginTime")
    val beginTime: String,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("createPersonId")
    val createPersonId: String,
    @SerializedName("createPersonName")
    val createPersonName: String,
    @SerializedName("taskName")
    val taskName: String,
    @SerializedName("taskId")
    val taskId: String
)
