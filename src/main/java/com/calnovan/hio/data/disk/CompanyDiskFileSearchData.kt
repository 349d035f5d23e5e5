/*
 * Holds one page of a file search result mapped by Gson from JSON: the paging counters plus the
 * list of matched entries.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class CompanyDiskFileSearchData(
    @SerializedName("total")
    val total: Int,
    @SerializedName("pageTotal")
    val pageTotal: Int,
    @SerializedName("pageCount")
    val pageCount: Int,
    @SerializedName("pageNum")
    val pageNum: Int,
    @SerializedName("list")
    val list: List<CompanyDiskFileSearchList>
)
