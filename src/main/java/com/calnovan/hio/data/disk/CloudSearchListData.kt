/*
 * Describes one file entry in a search result, with each field filled from the JSON key named in
 * its annotation.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class CloudSearchListData(
    @SerializedName("fileExtendName") val fileExtendName: String?,
    @SerializedName("fileName") val fileName: String? = null,
    @SerializedName("updateDate") val updateDate: String? = null,
    @SerializedName("updatePersonName") val updatePersonName: String? = null,
    @SerializedName("fileFullName") val fileFullName: String?,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("createPersonId") val createPersonId: String?,
    @SerializedName("parentId") val parentId: String?,
    @SerializedName("url") val url: String? = null,
    @SerializedName("sid") val sid: String? = null,
    @SerializedName("fileSize") val fileSize: Long?,
    @SerializedName("createPersonName") val createPersonName: String? = null,
    @SerializedName("fileType") val fileType: Int?,
    @SerializedName("updatePersonId") val updatePersonId: String? = null,
    @SerializedName("createDate") val createDate: String?,
    @SerializedName("keyWord") val keyWord: String?,
    @SerializedName("projectId") val projectId: String? = null,
    @SerializedName("isPreview") val isPreview: Boolean = false,
    @SerializedName("authorizeButtonDto") var authorizeButtonDto: AuthorizeButtonDTO? = null,
)
