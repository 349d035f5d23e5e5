/*
 * Same four nullable fields as CloudTreeList, without fileType or isSelect, each mapped to an
 * identically named JSON key.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class CloudTreeListData(
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("isChild")
    val isChild: Boolean?,
    @SerializedName("updateDate")
    val updateDate: String?
)
