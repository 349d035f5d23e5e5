/*
 * One page of news results, where list may be null, along with total, current-page and page-count
 * numbers.
 */
package com.calnovan.park.xinzhou.interaction

import com.google.gson.annotations.SerializedName

data class CompanyInterationNewsData(
        @SerializedName("list")
        var list: List<CompanyInterationNewsList>?,
        @SerializedName("totalCount")
        var totalCount: Int,
        @SerializedName("currentCount")
        var currentCount: Int,
        @SerializedName("currentPage")
        var currentPage: Int,
        @SerializedName("pages")
        var pages: Int
)
