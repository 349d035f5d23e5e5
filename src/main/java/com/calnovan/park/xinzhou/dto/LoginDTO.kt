/*
 * Gson-mapped login body with non-null account and password strings.
 */
package com.calnovan.park.xinzhou.dto

import com.google.gson.annotations.SerializedName

data class LoginDTO(
        @SerializedName("account") val account: String,
        @SerializedName("password") val password: String
)
