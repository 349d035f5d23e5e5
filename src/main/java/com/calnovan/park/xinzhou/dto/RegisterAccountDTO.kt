/*
 * Gson-mapped registration body that bundles account, password and SMS code, all non-null strings.
 */
package com.calnovan.park.xinzhou.dto

import com.google.gson.annotations.SerializedName

data class RegisterAccountDTO(
        @SerializedName("account") val account: String,
        @SerializedName("password") val password: String,
        @SerializedName("smsCode") val smsCode: String
)
