/*
 * Wraps one password value, sent under the JSON key pwd.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class PasswordDTO(
    @SerializedName("pwd")
    val pwd: String
)
