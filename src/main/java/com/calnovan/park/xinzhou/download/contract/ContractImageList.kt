/*
 * Gson model of an image reference.
 */
package com.calnovan.park.xinzhou.download.contract

import com.google.gson.annotations.SerializedName

/**
 * url is nullable and defaults to null.
 */
data class ContractImageList(
    @SerializedName("url")
    var url: String? = null
)
