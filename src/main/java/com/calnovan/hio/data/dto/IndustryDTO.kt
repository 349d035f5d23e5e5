/*
 * Models one node of a tree whose children list holds further IndustryDTO nodes, so Gson maps
 * nested arrays recursively. isRoot and type default to 0, and the other optional fields default
 * to null.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

open class IndustryDTO(
    @SerializedName("parendId")
    val parendId: String?,
    @SerializedName("nodeId")
    val nodeId: String?,
    @SerializedName("children")
    val children: List<IndustryDTO>?,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("parentName")
    val parentName: String? = null,
    @SerializedName("isRoot")
    val isRoot: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("sid")
    val sid: String? = null
)
