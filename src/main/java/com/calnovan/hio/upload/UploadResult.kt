/*
 * Gson-mapped reply with the ifUploaded and ifAllChunksUploaded flags and an optional list of
 * chunk entries as strings.
 */
package com.calnovan.hio.upload

import com.google.gson.annotations.SerializedName

data class UploadResult(
    @SerializedName("ifUploaded") var ifUploaded: Boolean = false,
    @SerializedName("ifAllChunksUploaded") var ifAllChunksUploaded: Boolean = false,
    @SerializedName("upChunks") var upChunks: List<String>? = null
)
