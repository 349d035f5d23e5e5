/*
 * Holds a date read by Gson from JSON keys of the same names. Every part is a nullable string,
 * including year and month.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class WorkDateData(
        @SerializedName("dayOfWeek") val dayOfWeek: String?,
        @SerializedName("year") val year: String?,
        @SerializedName("month") val month: String?,
        @SerializedName("dayOfMonth") val dayOfMonth: String?,
        @SerializedName("type") val type: String?)
