/*
 * Carries the sign-in, sign-out and this-sign times as nullable, unparsed strings read from the
 * JSON keys of the same names.
 */
package com.calnovan.hio.data.attendance

import com.google.gson.annotations.SerializedName

data class AttendanceData(
        @SerializedName("signInTime") val signInTime: String?,
        @SerializedName("signOutTime") val signOutTime: String?,
        @SerializedName("thisSignTime") val thisSignTime: String?
)
