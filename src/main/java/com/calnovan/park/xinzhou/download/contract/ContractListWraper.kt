/*
 * Groups contract items with a count and an optional title.
 */
package com.calnovan.park.xinzhou.download.contract

/**
 * Only title is nullable.
 */
data class ContractListWraper(
    val data: List<DownloadContractVO>,
    val maxCount: Int,
    val title: String?
)
