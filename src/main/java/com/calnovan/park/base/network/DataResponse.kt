package com.calnovan.park.base.network

import com.google.gson.annotations.SerializedName

class DataResponse<T> : BaseResponse {
    @SerializedName("data")
    private val data: T? = null

    protected constructor() : super(0, "")

    fun getData(): T? {
        return data
    }
}
