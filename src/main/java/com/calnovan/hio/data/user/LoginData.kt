/*
 * Gson model for a login response that holds tokens and a nested user record.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

/**
 * The token fields are nullable, while userInfo is typed as non-null LoginUser and is read from
 * the userInfo key.
 */
data class LoginData(
    @SerializedName("accessToken") val token: String?,
    @SerializedName("refreshToken") val refreshToken: String?,
    @SerializedName("tokenType") val tokenType: String?,
    @SerializedName("appKey") val appKey: String?,
    @SerializedName("userInfo") val userInfo: LoginUser
)
