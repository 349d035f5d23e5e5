/*
 * Gson-mapped payload that describes a file by its hash, name, size, and optional parentId and
 * tendId.
 */
package com.calnovan.hio.upload

import com.google.gson.annotations.SerializedName

data class UploadQuickDTO(
    @SerializedName("fileHashCode") val fileHashCode: String,
    @SerializedName("name") val name: String,
    @SerializedName("size") val size: Long,
    @SerializedName("parentId") val parentId: String?,
    @SerializedName("tendId") val tendId: String?
)
