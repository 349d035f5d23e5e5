/*
 * Gson binds these keys by name; defaultFlag and userList are typed nullable, unlike
 * organizationList, which holds Organization entries.
 */
package com.calnovan.hio.data.org

import com.google.gson.annotations.SerializedName

data class OrganizationList(
    @SerializedName("tendId") val tendId: String,
    @SerializedName("updateTime") val updateTime: String,
    @SerializedName("defaultFlag") val defaultFlag: String?,
    @SerializedName("organizationList") val organizationList: List<Organization>,
    @SerializedName("userList") val userList: List<OrgMember>?
)
