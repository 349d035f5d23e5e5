/*
 * Groups date data with schedule items and an optional user id, each mapped to a fixed JSON key
 * for Gson.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName
import com.calnovan.hio.data.entity.WorkDateData
import com.calnovan.hio.data.entity.WorkScheduleItem

data class WorkScheduleWraper(
    @SerializedName("date") var date: WorkDateData?,
    @SerializedName("schedule") var schedule: List<WorkScheduleItem>?,
    @SerializedName("userId") var userId: String?=null
)
