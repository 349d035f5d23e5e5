package com.calnovan.hio.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills status and message; msg is the Kotlin name for the "message" key, and it may be null.
 */
open class BaseBean(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val msg: String?
) {
    /** The server answers 200 when a request succeeded. */
    val isSuccess: Boolean
        get() = status == 200
}
