/*
 * Holds the one token string that Gson reads from the JSON key token.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class LoginData(
    @SerializedName("token")
    val token: String
)
