/*
 * Gson-mapped body that pairs a mobile number with the SMS code to check.
 */
package com.calnovan.park.xinzhou.dto

import com.google.gson.annotations.SerializedName

data class ValidateSmsCodeDTO(
        @SerializedName("mobile") val mobile: String,
        @SerializedName("smsCode") val smsCode: String
)
