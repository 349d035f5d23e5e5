/*
 * Gson request body asking for one page, by pageNum and pageCount, under an optional parentId.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class QueryPageListDTO(
    @SerializedName("pageNum")
    val pageNum: Int,
    @SerializedName("pageCount")
    val pageCount: Int,
    @SerializedName("parentId")
    val parentId: String?
)
