/*
 * Carries a nullable mobile number and a sid that defaults to null when omitted.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MyInfoDTO(
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("sid") val sid: String? = null,
) : Serializable
