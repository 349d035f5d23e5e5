/*
 * Login request body serialized with Gson. The Kotlin property names differ from the JSON keys, so
 * the keys come from @SerializedName.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName
import com.calnovan.hio.BaseDataInit

/**
 * The deviceId default is evaluated on each construction, so it is read from the BaseDataInit
 * instance whenever no value is passed.
 */
data class LoginDTO(
    @SerializedName("mobile") val userName: String,
    @SerializedName("password") val password: String,
    @SerializedName("pictureVilidateCode") val validateCode: String? = null,
    @SerializedName("deviceId") val deviceId: String = BaseDataInit.Companion.getInstance().getDeviceId()
)
