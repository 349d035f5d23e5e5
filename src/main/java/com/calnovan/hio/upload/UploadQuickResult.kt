/*
 * Gson-mapped reply saying whether the file hash already exists, with an optional file URL and
 * temporary path.
 */
package com.calnovan.hio.upload

import com.google.gson.annotations.SerializedName

data class UploadQuickResult(
    @SerializedName("ifFileHashCodeExist") var ifFileHashCodeExist: Boolean = false,
    @SerializedName("fileUrl") var fileUrl: String? = null,
    @SerializedName("tempPath") var tempPath: String? = null
)
