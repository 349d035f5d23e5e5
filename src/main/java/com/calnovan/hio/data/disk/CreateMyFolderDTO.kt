/*
 * Request body for creating a folder: fileName is required, and parentId and tendId may be null.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class CreateMyFolderDTO(
    @SerializedName("parentId")
    val parentId: String?,
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("tendId")
    val tendId: String? = null
)
