/*
 * Module-internal Gson-mapped pair of fileId and directoryId strings, both required.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

internal data class CloudMoveFileDTO(
    @SerializedName("fileId")
    val fileId: String,
    @SerializedName("directoryId")
    val directoryId: String,
)
