/*
 * Gson-mapped page of file search results with totals, paging numbers and the entries.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the response leaves null for callers to
 * check.
 */
data class CloudSearchList(
    @SerializedName("total") val total :Int ? = null,
    @SerializedName("pageTotal") val pageTotal :Int? = null,
    @SerializedName("pageCount") val pageCount :Int? = null,
    @SerializedName("pageNum") val pageNum :Int? = null,
    @SerializedName("list")val list : List<CloudSearchListData> ? = null
)
