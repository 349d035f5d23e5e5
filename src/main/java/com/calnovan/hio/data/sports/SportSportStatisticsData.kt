/*
 * Pairs a sysTime string with the entries read from the JSON key runningList.
 */
package com.calnovan.hio.data.sports

import com.google.gson.annotations.SerializedName

data class SportSportStatisticsData(
    @SerializedName("sysTime")
    val sysTime: String,

    @SerializedName("runningList")
    val list: List<SportSportStatisticsList>
)
