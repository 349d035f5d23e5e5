package com.calnovan.park.xinzhou.download.contract

import com.google.gson.annotations.SerializedName

/**
 * What a template detail is shared with: reached through ContractsDetailData.shareInfo.
 */
data class DownloadDetailFile(
    @SerializedName("shareUrl")
    val shareUrl: String = ""
)
