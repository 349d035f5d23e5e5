/*
 * Gson envelope with only a status and a message, for responses without a data payload.
 */
package com.calnovan.park.xinzhou.model

import com.google.gson.annotations.SerializedName

data class JsResultError (
    @SerializedName("status") val status: Int,
    @SerializedName("msg") val msg: String
)
