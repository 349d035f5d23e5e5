/*
 * Request body for a paged file search, serialized as JSON under the keys below.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class CloudSearchFileDTO(
    @SerializedName("pageCount") val pageCount: Int,
    @SerializedName("pageNum") val pageNum: Int,
    @SerializedName("searchWord") val searchWord: String
)
