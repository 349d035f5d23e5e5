/*
 * Gson-mapped body that carries two number-and-code pairs: the current mobile with its SMS code,
 * then the new mobile with its SMS code.
 */
package com.calnovan.park.xinzhou.dto

import com.google.gson.annotations.SerializedName

data class ModifyMobileDTO(
        @SerializedName("oldMobile") val oldMobile: String,
        @SerializedName("oldSmsCode") val oldSmsCode: String,
        @SerializedName("mobile") val mobile: String,
        @SerializedName("smsCode") val smsCode: String
)
