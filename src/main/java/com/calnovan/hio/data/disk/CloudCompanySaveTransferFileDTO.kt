/*
 * Carries five string ids under matching JSON keys for saving a transferred file into a directory.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

/**
 * All fields are required non-null Strings with no defaults.
 */
data class CloudCompanySaveTransferFileDTO(

    @SerializedName("imUserId")
    val imUserId: String,

    @SerializedName("originFileId")
    val originFileId: String,

    @SerializedName("sourceTendId")
    val sourceTendId: String,

    @SerializedName("tendId")
    val tendId: String,

    @SerializedName("transferDirectoryId")
    val transferDirectoryId: String,
)
