/*
 * Carries mobile, password and an SMS code serialized as smscode, each nullable.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class RegisterDTO(
    @SerializedName("mobile")
    val mobile: String?,

    @SerializedName("smscode")
    val code: String?,

    @SerializedName("password")
    val password: String?
)
