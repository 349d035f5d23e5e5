/*
 * Carries the full name and a nullable parentId for a new directory.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class NewFileDirectoryDTO(
    @SerializedName("parentId")
    val parentId: String?,
    @SerializedName("fileFullName")
    val fileFullName: String
)
