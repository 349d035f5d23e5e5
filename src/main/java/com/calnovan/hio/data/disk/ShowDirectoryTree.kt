package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

/**
 * 目录树
 */
data class ShowDirectoryTree (
        @SerializedName("fileName")
        val fileName: String? = null,
        @SerializedName("hasChildDirectory")
        val hasChildDirectory: Boolean? = null,
        @SerializedName("fileType")
        val fileType: Int? = null,
        @SerializedName("updateDate")
        val updateDate: String? = null,
        @SerializedName("sid")
        val sid: String? = null,
        @SerializedName("isSelect")
        val isSelect: Boolean
)
