/*
 * Gson model holding a single token string read from the "token" JSON field.
 */
package com.calnovan.park.xinzhou.model

import com.google.gson.annotations.SerializedName

data class TokenData(
    @SerializedName("token") val token: String
)
