package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName

//response detail
data class ScheduleDetailData (
    @SerializedName("scheduleTitle")
    val scheduleTitle: String,
    @SerializedName("beginTime")
    val beginTime: String,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("advanceTime")
    val advanceTime: Int,
    @SerializedName("isRepeat")
    val isRepeat: String,
    @SerializedName("repetitionFrequency")
    val repetitionFrequency: String,//重复频率
    @SerializedName("endFrequency")
    val endFrequency: String,//结束频率
    @SerializedName("repetitionResult")
    val repetitionResult: String,
    @SerializedName("scheduleSharedDto")
    val scheduleSharedDto: ScheduleShareIdParamDTO,
    @SerializedName("address")
    val address: String?,
    @SerializedName("createPersonName")
    val createPersonName: String?,
    @SerializedName("scheduleDetails")
    val scheduleDetails: String?,
    @SerializedName("endFrequencyTime")
    val endFrequencyTime: String,
    @SerializedName("endFrequencyNum")
    val endFrequencyNum: Int,
    @SerializedName("delete")
    val delete: Boolean
)
