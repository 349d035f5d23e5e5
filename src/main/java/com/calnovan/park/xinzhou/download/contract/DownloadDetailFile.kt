package com.calnovan.park.xinzhou.download.contract

// Carries no data: the accessor throws.
class DownloadDetailFile {

    /**
     * Reached through ContractsDetailData.shareInfo. It has no backing field.
     */
    val shareUrl: String
        get() = throw NullPointerException()

}
