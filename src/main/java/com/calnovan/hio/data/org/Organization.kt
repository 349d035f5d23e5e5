/*
 * Gson binds each field to the JSON key of the same name, with one exception: orgId is read from
 * the key sid.
 */
package com.calnovan.hio.data.org

import com.google.gson.annotations.SerializedName

/**
 * Only parentId, creatorImUserId and managerImUserId are typed nullable; sort is the only Int, and
 * the rest are strings.
 */
data class Organization(
    @SerializedName("parentId") val parentId: String?,
    @SerializedName("name") val name: String,
    @SerializedName("prefixId") val prefixId: String,
    @SerializedName("prefixSort") val prefixSort: String,
    @SerializedName("prefixName") val prefixName: String,
    @SerializedName("status") val status: String,
    @SerializedName("sort") val sort: Int,
    @SerializedName("type") val type: String,
    @SerializedName("updateTime") val updateTime: String,
    @SerializedName("createTime") val createTime: String,
    @SerializedName("creatorImUserId") val creatorImUserId: String?,
    @SerializedName("managerImUserId") val managerImUserId: List<String>?,
    @SerializedName("sid") val orgId: String
)
