/*
 * Gson-mapped record of one file upload, which the upload code reads and updates.
 */
package com.calnovan.hio.upload

import com.google.gson.annotations.SerializedName

data class UploadParams(
    @SerializedName("id") var id: String,
    @SerializedName("fileHashCode") var fileHashCode: String,
    @SerializedName("uploadStatus") var uploadStatus: Int,
    @SerializedName("chunks") var chunks: Int,
    @SerializedName("chunk") var chunk: Int,
    @SerializedName("name") var name: String,
    @SerializedName("filePath") var filePath: String,
    @SerializedName("parentId") var parentId: String?,
    @SerializedName("tendId") var tendId: String?,
    @SerializedName("size") var size: Long,
    @SerializedName("uploadSize") var uploadSize: Long,
    @SerializedName("blockLength") var blockLength: Int,
    @SerializedName("isQuick") var isQuick: Boolean = false,
    @SerializedName("tempPath") var tempPath: String? = null,
    @SerializedName("createTime") var createTime: Long = 0L,
    @SerializedName("updateTime") var updateTime: Long = 0L
)
