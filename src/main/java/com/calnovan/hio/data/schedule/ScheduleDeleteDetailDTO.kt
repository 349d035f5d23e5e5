/*
 * Gson payload of three strings, serialized under the JSON keys scheduleId, updateType and
 * isRepeat.
 */
package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName

data class ScheduleDeleteDetailDTO(
    @SerializedName("scheduleId")
    val scheduleId: String,
    @SerializedName("updateType")
    val updateType: String,
    @SerializedName("isRepeat")
    val isRepeat: String
)
