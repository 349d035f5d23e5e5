/*
 * Carries a fileId, the new fileName and an optional tendId for a rename request.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class RenameFileDTO(
    @SerializedName("fileId")
    val fileId: String,
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("tendId")
    val tendId: String? = null
)
