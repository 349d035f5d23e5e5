/*
 * Gson maps an organization record together with its members: the JSON key "sid" fills orgId and
 * "u_list" fills userList.
 */
package com.calnovan.hio.data.org

import com.google.gson.annotations.SerializedName

/**
 * Nullable types mark fields the JSON may omit, though Gson can still leave non-null fields null
 * when a key is missing.
 */
data class CooperateUserData(
    @SerializedName("parentId") val parentId: String?,
    @SerializedName("name") val name: String,
    @SerializedName("prefixId") val prefixId: String,
    @SerializedName("prefixSort") val prefixSort: String,
    @SerializedName("prefixName") val prefixName: String,
    @SerializedName("status") val status: String,
    @SerializedName("type") val type: String,
    @SerializedName("updateTime") val updateTime: String,
    @SerializedName("createTime") val createTime: String,
    @SerializedName("creatorImUserId") val creatorImUserId: String?,
    @SerializedName("managerImUserId") val managerImUserId: List<String>?,
    @SerializedName("tendId") val tendId: String?,
    @SerializedName("sid") val orgId: String,
    @SerializedName("u_list") val userList: List<OrgMember>
)
