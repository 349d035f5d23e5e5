/*
 * Schedule entry parsed by Gson. Its fields are non-null types, yet Gson may leave them null when
 * JSON omits them.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class WorkScheduleItem(
        @SerializedName("title") val title: String,
        @SerializedName("beginTime") val beginTime: String,
        @SerializedName("endTime") val endTime: String
)
