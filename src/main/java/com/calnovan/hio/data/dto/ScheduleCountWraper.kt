/*
 * Pairs a nullable QueryUpcomingData list with an optional userId; both fields are mutable vars.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName
import com.calnovan.hio.data.entity.QueryUpcomingData

data class ScheduleCountWraper(

    @SerializedName("list")
    var list: List<QueryUpcomingData>?,

    @SerializedName("userId")
    var userId: String? = null

)
