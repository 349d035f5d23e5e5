/*
 * Holds one sign time, address and status as nullable strings, each read from the JSON key of the
 * same name.
 */
package com.calnovan.hio.data.attendance

import com.google.gson.annotations.SerializedName

data class QueryBusinessAttendanceData(
        @SerializedName("signTime") val signTime: String?,
        @SerializedName("signAddress") val signAddress: String?,
        @SerializedName("status") val status: String?
)
