/*
 * Describes one entry of a Gson-mapped listing: dates, parent id, names, sizes, type, totals, an
 * AuthorizeButtonDTO and some flags. Every field has a default, so a missing JSON key leaves null,
 * or false for favorite and isSelect.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

/**
 * isSelect is a var, so an entry's selection can be toggled in place, and as a constructor
 * property it also takes part in equals and hashCode.
 */
data class RootPageList(
    @SerializedName("createDate")
    val createDate: String? = null,
    @SerializedName("updateDate")
    val updateDate: String? = null,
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
    @SerializedName("totalFileCount")
    val totalFileCount: Int? = null,
    @SerializedName("totalFileSize")
    val totalFileSize: Long? = null,
    @SerializedName("authorizeButtonDto")
    val authorizeButtonDto: AuthorizeButtonDTO? = null,
    @SerializedName("favorite")
    val favorite: Boolean = false,             // 是否收藏
    @SerializedName("preview")
    val preview: Boolean? = null,
    @SerializedName("sid")
    val sid: String? = null,
    @SerializedName("isSelect")
    var isSelect: Boolean = false,

    )
