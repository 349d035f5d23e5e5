/*
 * Gson body that pairs a nullable mobile number with an integer type.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class MobileSupportDTO(
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("type") val type: Int
)
