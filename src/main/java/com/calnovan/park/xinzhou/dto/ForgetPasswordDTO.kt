/*
 * Gson-mapped body that pairs a mobile number and its SMS code with the new password, and all
 * three are non-null.
 */
package com.calnovan.park.xinzhou.dto

import com.google.gson.annotations.SerializedName

data class ForgetPasswordDTO(
        @SerializedName("mobile") val mobile: String,
        @SerializedName("smsCode") val smsCode: String,
        @SerializedName("password") val password: String
)
