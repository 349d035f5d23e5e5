/*
 * Request body with four fields, imUserId, fileName, tendId and parentId, all required non-null
 * strings.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class CreateTurnMyFolderDTO(
    @SerializedName("imUserId")
    val imUserId: String,
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("tendId")
    val tendId: String,
    @SerializedName("parentId")
    val parentId: String,
)
