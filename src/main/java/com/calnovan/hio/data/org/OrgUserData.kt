/*
 * Gson fills these fields from the JSON keys tendId, updateTime and userList, whose entries are
 * OrgMember objects.
 */
package com.calnovan.hio.data.org

import com.google.gson.annotations.SerializedName

data class OrgUserData(
    @SerializedName("tendId") val tendId: String,
    @SerializedName("updateTime") val updateTime: String,
    @SerializedName("userList") val userList: List<OrgMember>
)
