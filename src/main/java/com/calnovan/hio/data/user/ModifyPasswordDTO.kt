/*
 * Gson body with three non-null strings: mobile, password and newPassword.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class ModifyPasswordDTO(
    @SerializedName("mobile") val mobile: String,
    @SerializedName("password") val password: String,
    @SerializedName("newPassword") val newPassword: String
)
