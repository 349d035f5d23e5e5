/*
 * Bundles a file id, tendId, imUserId and paging numbers under matching JSON keys.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

/**
 * pageNum and pageCount are plain Ints with no range checked here.
 */
data class CloudCompanyTransferPageDTO(

    @SerializedName("fileId")
    val fileId: String,

    @SerializedName("tendId")
    val tendId: String,

    @SerializedName("imUserId")
    val imUserId: String,

    @SerializedName("pageNum")
    val pageNum: Int,

    @SerializedName("pageCount")
    val pageCount: Int,
)
