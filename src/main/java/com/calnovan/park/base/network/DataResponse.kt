/*
 * Envelope for answers with a payload. Gson fills status, msg and data by reflection, which
 * overwrites the constructor's placeholder values.
 */
package com.calnovan.park.base.network

import com.google.gson.annotations.SerializedName

class DataResponse<T> : BaseResponse {
    @SerializedName("data")
    private val value: T? = null

    protected constructor() : super(0, "")

    /** Read as present: the answers its callers map always carry data; a missing one reads as null. */
    @Suppress("UNCHECKED_CAST")
    val data: T
        get() = value as T
}
