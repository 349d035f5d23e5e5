package com.calnovan.park.base.network

import com.google.gson.annotations.SerializedName

/**
 * 消息统一格式
 *
 */
open class BaseResponse(
        @SerializedName("status")
        val status: Int,
        @SerializedName("msg")
        val msg: String)
