/*
 * Gson-mapped body that gives a mobile number together with an integer type.
 */
package com.calnovan.park.xinzhou.dto

import com.google.gson.annotations.SerializedName

data class SendSmsCodeDTO(
        @SerializedName("type") val type: Int,
        @SerializedName("mobile") val mobile: String
)
