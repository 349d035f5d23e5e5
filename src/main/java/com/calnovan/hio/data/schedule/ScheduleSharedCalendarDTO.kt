/*
 * Wraps a person list of shared calendar items for Gson.
 */
package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName

data class ScheduleSharedCalendarDTO(
    @SerializedName("personList")
    val personList: List<ScheduleSharedCalendarItemDTO>
)
