/*
 * Names a file, a target storageDirectoryId and the sourceTendId; all three are required non-null
 * strings.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class CloudTurnStorageDTO(
    @SerializedName("fileId")
    val fileId: String,
    @SerializedName("storageDirectoryId")
    val storageDirectoryId: String,
    @SerializedName("sourceTendId")
    val sourceTendId: String,
)
