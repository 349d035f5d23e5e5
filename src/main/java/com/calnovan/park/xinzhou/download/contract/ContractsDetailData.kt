/*
 * Gson model of a contract template's detail.
 */
package com.calnovan.park.xinzhou.download.contract

import com.google.gson.annotations.SerializedName

/**
 * shareInfo carries the share url and fileInfo the downloadable file. Every field defaults to
 * null, so keys missing from the JSON stay null.
 */
data class ContractsDetailData(
    @SerializedName("serviceId")
    var serviceId: String? = null,
    @SerializedName("serviceName")
    var serviceName: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("coverImage")
    var coverImage: ContractImageList? = null,
    @SerializedName("shareInfo")
    var shareInfo: DownloadDetailFile? = null,
    @SerializedName("imageList")
    var imageList: List<ContractImageList>? = null,
    @SerializedName("fileInfo")
    var fileInfo: ContractFileInfo? = null
)
