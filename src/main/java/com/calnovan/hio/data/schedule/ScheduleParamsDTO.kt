/*
 * Holds the JSON fields for one schedule with its reminder, repeat and sharing settings; Gson
 * writes each property under its @SerializedName key and nests scheduleSharedParam as an object.
 */
package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName

/**
 * Only address and scheduleDetails may be null; the times and repeat flags are Strings, while
 * advanceTime and endFrequencyNum are Ints, and every call must supply both end-frequency fields.
 */
data class ScheduleParamsDTO(
    @SerializedName("scheduleTitle") val scheduleTitle: String,
    @SerializedName("beginTime") val beginTime: String,
    @SerializedName("endTime") val endTime: String,
    @SerializedName("advanceTime") val advanceTime: Int,
    @SerializedName("isRepeat") val isRepeat: String,
    @SerializedName("repetitionFrequency") val repetitionFrequency: String,
    @SerializedName("endFrequency") val endFrequency: String,
    @SerializedName("scheduleSharedParam") val scheduleSharedParam: ScheduleShareIdParamDTO,
    @SerializedName("address") val address: String?,
    @SerializedName("scheduleDetails") val scheduleDetails: String?,
    @SerializedName("endFrequencyTime") val endFrequencyTime: String,
    @SerializedName("endFrequencyNum") val endFrequencyNum: Int
)
