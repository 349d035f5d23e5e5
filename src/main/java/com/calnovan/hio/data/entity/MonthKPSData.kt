/*
 * Counts normal, abnormal and other days, each defaulting to zero when not supplied.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class MonthKPSData(
    @SerializedName("normalDays") val normalDays: Int = 0,
    @SerializedName("abnormalDays") val abnormalDays: Int = 0,
    @SerializedName("otherDays") val otherDays: Int = 0)
