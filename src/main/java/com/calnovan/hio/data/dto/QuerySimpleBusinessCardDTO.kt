/*
 * Gson request body with a nullable sid and mobile, both passed explicitly.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class QuerySimpleBusinessCardDTO(
    @SerializedName("sid")
    val sid : String?,
    @SerializedName("mobile")
    val mobile : String?
)
