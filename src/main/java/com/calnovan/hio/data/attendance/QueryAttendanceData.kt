/*
 * Holds one attendance query result as nullable strings: sign-in and sign-out times and addresses,
 * workInTime, workOutTime and shiftName. Gson fills each from the JSON key of the same name and
 * leaves it null when that key is absent.
 */
package com.calnovan.hio.data.attendance

import com.google.gson.annotations.SerializedName

data class QueryAttendanceData(
        @SerializedName("signInTime") val signInTime: String?,
        @SerializedName("signOutTime") val signOutTime: String?,
        @SerializedName("workInTime") val workInTime: String?,
        @SerializedName("workOutTime") val workOutTime: String?,
        @SerializedName("signInAddress") val signInAddress: String?,
        @SerializedName("signOutAddress") val signOutAddress: String?,
        @SerializedName("shiftName") val shiftName: String?)
