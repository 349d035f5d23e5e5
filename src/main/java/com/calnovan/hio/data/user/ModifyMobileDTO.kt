/*
 * Gson body that carries only a non-null verifyCode string.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class ModifyMobileDTO(
    @SerializedName("verifyCode") val verifyCode: String
)
