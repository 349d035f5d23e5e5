/*
 * Pairs a refresh token with a device id taken from BaseDataInit's instance unless passed.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName
import com.calnovan.hio.BaseDataInit

data class TokenDTO(
    @SerializedName("refreshToken")
    val refreshToken: String?,

    @SerializedName("deviceId")
    val deviceId: String = BaseDataInit.Companion.getInstance().getDeviceId()
)
