/*
 * Wraps one page of listing results: paging counts, the RootPageList entries, permission flags,
 * the parent's id and name, and a list of PrefixList.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so callers must check list and the edit, manage and
 * downLoad flags for null before use.
 */
data class RootPageListData(
    @SerializedName("total")
    val total: Int? = null,
    @SerializedName("pageTotal")
    val pageTotal: Int? = null,
    @SerializedName("pageCount")
    val pageCount: Int? = null,
    @SerializedName("pageNum")
    val pageNum: Int? = null,
    @SerializedName("list")
    val list: List<RootPageList>? = null,
    @SerializedName("edit")
    val edit: Boolean? = null,
    @SerializedName("manage")
    val manage: Boolean? = null, // 是否有云盘管理权限
    @SerializedName("downLoad")
    val downLoad: Boolean? = null,
    @SerializedName("parentId")
    val parentId: String? = null,
    @SerializedName("parentName")
    val parentName: String? = null,
    @SerializedName("prefix")
    val prefix: List<PrefixList>? = null,

)
