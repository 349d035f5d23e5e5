/*
 * Pairs a shared-show ID with an integer isShowTitle value for Gson mapping.
 */
package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName

data class ScheduleSharedCalendarItemDTO(
    @SerializedName("sharedShowId")
    val sharedShowId: String,
    @SerializedName("isShowTitle")
    val isShowTitle: Int
)
