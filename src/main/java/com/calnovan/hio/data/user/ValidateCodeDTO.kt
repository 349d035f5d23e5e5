/*
 * Carries a mobile number and SMS code, serialized as mobile and smscode.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class ValidateCodeDTO(
        @SerializedName("mobile") val mobile: String?
        , @SerializedName("smscode") val code: String?)
