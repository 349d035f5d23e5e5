/*
 * Holds one page of ranking results from the server, with the paging counters sent alongside the
 * entries.
 */
package com.calnovan.hio.data.sports

import com.google.gson.annotations.SerializedName

/**
 * Gson fills list with SportRankResultList items and takes pageNum, pageSize, size, total and
 * pages as sent.
 */
data class SportRankData(
    @SerializedName("pageNum")
    val pageNum: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("size")
    val size: Int,
    @SerializedName("total")
    val total: Int,
    @SerializedName("pages")
    val pages: Int,
    @SerializedName("list")
    val list: List<SportRankResultList>
)
