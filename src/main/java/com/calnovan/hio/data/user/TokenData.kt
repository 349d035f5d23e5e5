/*
 * Holds an access and refresh token pair, mapped by Gson from same-named JSON keys.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class TokenData(

    @SerializedName(value = "accessToken")
    val accessToken: String?,

    @SerializedName(value = "refreshToken")
    val refreshToken: String?,

    )
