/*
 * Tree node with id, name, child flag and update date; unlike CloudTreeListData it adds an
 * optional fileType and a non-null isSelect.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class CloudTreeList(
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("isChild")
    val isChild: Boolean?,
    @SerializedName("updateDate")
    val updateDate: String?,
    @SerializedName("fileType")
    val fileType: Int? = null,
    @SerializedName("isSelect")
    val isSelect: Boolean
)
