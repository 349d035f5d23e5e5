/*
 * Gson fills one schedule entry from JSON: its creator, id, title, source, time span and a
 * show-title flag.
 */
package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName

/**
 * Gson can still leave these fields null when a key is missing, despite the non-null types, and
 * isShowTitle arrives as a String, not a Boolean.
 */
data class ScheduleListData(
    @SerializedName("createPersonId") val createPersonId: String,
    @SerializedName("createPersonName") val createPersonName: String,
    @SerializedName("scheduleId") val scheduleId: String,
    @SerializedName("scheduleTitle") val scheduleTitle: String,
    @SerializedName("source") val source: String,
    @SerializedName("beginTime") val beginTime: String,
    @SerializedName("endTime") val endTime: String,
    @SerializedName("isShowTitle") val isShowTitle: String
)
