/*
 * Gson model of one page of contract list results.
 */
package com.calnovan.park.xinzhou.download.contract

import com.google.gson.annotations.SerializedName

/**
 * totalCount, currentCount and currentPage stay zero, and list and title stay null, when their
 * keys are absent.
 */
data class ContractListResultData(
    @SerializedName("list")
    var list: List<ContractListData>? = null,
    @SerializedName("totalCount")
    var totalCount: Int = 0,
    @SerializedName("currentCount")
    var currentCount: Int = 0,
    @SerializedName("currentPage")
    var currentPage: Int = 0,
    @SerializedName("title")
    var title: String? = null
)
