/*
 * Gson-mapped page of CloudContent entries, with paging numbers, edit and manage flags, and
 * parentId and parentName.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle any missing key.
 */
data class CloudFileList(
    @SerializedName("pageCount")
    val pageCount: Int? = null,
    @SerializedName("pageNum")
    val pageNum: Int? = null,
    @SerializedName("list")
    val list: List<CloudContent>? = null,
     @SerializedName("edit")
    val edit: Boolean? = null,
    @SerializedName("manage")
    val manage: Boolean? = null,
    @SerializedName("parentId")
    val parentId: String? = null,
    @SerializedName("parentName")
    val parentName: String? = null,
)
