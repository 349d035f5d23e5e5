/*
 * Service-sort block from JSON: a title, an optional moreUrl and the MajordomoClassifyData entries
 * that report SERVICE_CLASSIFY.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class MajordomoServiceSortData(
        @SerializedName("title")
        val title: String?,
        @SerializedName("moreUrl")
        val moreUrl: String? = "",
        @SerializedName("list")
        val list: List<MajordomoClassifyData>
)
