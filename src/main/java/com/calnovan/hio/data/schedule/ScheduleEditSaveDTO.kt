/*
 * Carries the fields of one schedule edit as a single Gson-serializable value, with each property
 * bound to the JSON key of the same spelling.
 */
package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName

/**
 * Because the keys come from SerializedName, a Kotlin property can be renamed without changing the
 * JSON; only address, scheduleDetails and endFrequencyNum are typed nullable, and
 * scheduleSharedParam nests a ScheduleShareIdParamDTO object.
 */
data class ScheduleEditSaveDTO(@SerializedName("scheduleId") val scheduleId:String,
                               @SerializedName("scheduleTitle") val scheduleTitle:String,
                               @SerializedName("beginTime") val beginTime:String,
                               @SerializedName("endTime") val endTime:String,
                               @SerializedName("advanceTime") val advanceTime:Int,
                               @SerializedName("isRepeat") val isRepeat:String,
                               @SerializedName("repetitionFrequency") val repetitionFrequency:String,
                               @SerializedName("endFrequency") val endFrequency:String,
                               @SerializedName("scheduleSharedParam") val scheduleSharedParam:ScheduleShareIdParamDTO,
                               @SerializedName("address") val address:String?,
                               @SerializedName("scheduleDetails") val scheduleDetails:String?,
                               @SerializedName("endFrequencyTime") val endFrequencyTime:String,
                               @SerializedName("endFrequencyNum") val endFrequencyNum:Int?,
                               @SerializedName("updateType") val updateType:String)
