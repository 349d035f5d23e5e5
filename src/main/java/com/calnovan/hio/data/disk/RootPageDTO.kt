/*
 * Holds Gson-mapped paging values, pageNum and pageCount, with a nullable fileId and a tendId that
 * starts null and can be reassigned.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class RootPageDTO(
    @SerializedName("pageNum")
    val pageNum: Int,
    @SerializedName("pageCount")
    val pageCount: Int,
    @SerializedName("fileId")
    val fileId: String?,
    @SerializedName("tendId")
    var tendId: String? = null,
)
