/*
 * Pairs a schedule id with its begin time, end time and tendId, each bound by Gson to the
 * same-named JSON key.
 */
package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName

data class ScheduleIdDTO(@SerializedName("scheduleId") val scheduleId: String,
                         @SerializedName("beginTime") val beginTime: String,
                         @SerializedName("endTime") val endTime: String,
                         @SerializedName("tendId") val tendId: String)
