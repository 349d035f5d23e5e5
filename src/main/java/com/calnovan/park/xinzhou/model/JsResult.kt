/*
 * Generic Gson envelope holding a status, a message and a payload of type T that may be null.
 */
package com.calnovan.park.xinzhou.model

import com.google.gson.annotations.SerializedName

data class JsResult<T>(
        @SerializedName("status") val status: Int,
        @SerializedName("msg") val msg: String,
        @SerializedName("data") val data: T?

)
