/*
 * Gson target for a node with parent, code and sort fields plus a list of ProvinceChildren; every
 * field is nullable except sid, which is declared non-null String.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class ProvinceData(
    @SerializedName("parentId")
    val parentId: String?,
    @SerializedName("nodeId")
    val nodeId: String?,
    @SerializedName("children")
    val children: List<ProvinceChildren>?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("parentName")
    val parentName: String?,
    @SerializedName("prefixId")
    val prefixId: String?,
    @SerializedName("sort")
    val sort: String?,
    @SerializedName("sid")
    val sid: String
)
