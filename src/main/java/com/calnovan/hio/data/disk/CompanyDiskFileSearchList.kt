/*
 * Describes one entry in a file search result, with each property filled from the JSON key named
 * in its SerializedName annotation.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers may omit every argument except isPreview, the only property without a default;
 * all others are nullable and default to null, so missing data shows up as null.
 */
data class CompanyDiskFileSearchList(
    @SerializedName("updateDate")
    val updateDate: String? = null,
    @SerializedName("createDate")
    val createDate: String? = null,
    @SerializedName("parentId")
    val parentId: String? = null,
    @SerializedName("fileName")
    val fileName: String? = null,
    @SerializedName("fileExtendName")
    val fileExtendName: String? = null,
    @SerializedName("fileFullName")
    val fileFullName: String? = null,
    @SerializedName("fileSize")
    val fileSize: Long? = null,
    @SerializedName("fileType")
    val fileType: Int? = null,
    @SerializedName("projectId")
    val projectId: String? = null,
    @SerializedName("remark")
    val remark: String? = null,
    @SerializedName("sid")
    val sid: String? = null,
    @SerializedName("isPreview")
    val isPreview: Boolean,
)
