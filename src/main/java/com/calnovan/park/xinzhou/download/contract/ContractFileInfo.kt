package com.calnovan.park.xinzhou.download.contract

import com.google.gson.annotations.SerializedName

/**
 * The file of a contract template: its size in bytes, name and download url.
 */
data class ContractFileInfo(
    @SerializedName("fileSize")
    val fileSize: Long = 0L,
    @SerializedName("fileName")
    val fileName: String = "",
    @SerializedName("fileUrl")
    val fileUrl: String = ""
) {
    /** The file's format, its name's extension, e.g. "docx". */
    fun format(): String = fileName.substringAfterLast('.', "")
}
