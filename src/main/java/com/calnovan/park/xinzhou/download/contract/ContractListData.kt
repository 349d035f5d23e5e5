/*
 * Gson model of one contract entry in a list response.
 */
package com.calnovan.park.xinzhou.download.contract

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can use the no-argument constructor, and keys missing
 * from the JSON leave the field at null or zero.
 */
data class ContractListData(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("coverImage")
    var coverImage: ContractImageList? = null,
    @SerializedName("fileInfo")
    var fileInfo: ContractFileInfo? = null,
    @SerializedName("time")
    var time: String? = null,
    @SerializedName("viewCount")
    var viewCount: Int = 0,
    @SerializedName("downloadCount")
    var downloadCount: Int = 0
)
