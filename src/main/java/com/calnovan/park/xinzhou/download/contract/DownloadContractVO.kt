/*
 * Gson model of one downloadable contract item paired with its download mission.
 */
package com.calnovan.park.xinzhou.download.contract

import com.google.gson.annotations.SerializedName
import com.calnovan.park.base.download.CustomMission

/**
 * No field has a default and only title is nullable. isRefresh is the only mutable property, and
 * mission is serialized under its own key.
 */
data class DownloadContractVO(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("coverImage")
    val coverImage: ContractImageList,
    @SerializedName("fileInfo")
    val fileInfo: ContractFileInfo,
    @SerializedName("time")
    val time: String,
    @SerializedName("viewCount")
    val viewCount: Int,
    @SerializedName("downloadCount")
    val downloadCount: Int,
    @SerializedName("mission")
    val mission: CustomMission,
    @SerializedName("isRefresh")
    var isRefresh: Boolean
)
