/*
 * Describes one shared person by ID and name. Its isShowTitle is a String here, unlike the Int in
 * ScheduleSharedCalendarItemDTO.
 */
package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName

data class SharedCalendarPersonList(
    @SerializedName("sharedShowId")
    val sharedShowId: String,
    @SerializedName("sharedShowName")
    val sharedShowName: String,
    @SerializedName("isShowTitle")
    val isShowTitle: String
)
