/*
 * Wraps a single required code string under the JSON key code.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class CloudTurnListDTO(
    @SerializedName("code")
    val code: String
)
