/*
 * Describes a department for Gson, with each property mapped to the JSON key of the same name.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

/**
 * All ten properties are nullable, so any of them, parentId and leaderId included, can be left
 * null when building it.
 */
data class UpdateDepartDTO(
    @SerializedName("name")
    val name: String?,
    @SerializedName("tendId")
    val tendId: String?,
    @SerializedName("positionName")
    val positionName: String?,
    @SerializedName("organizationId")
    val organizationId: String?,
    @SerializedName("remark")
    val remark: String?,
    @SerializedName("type")
    val type: String?,
    //负责人ID
    @SerializedName("leaderId")
    val leaderId: String?,
    @SerializedName("userName")
    val userName: String?,
    @SerializedName("userMobile")
    val userMobile: String?,
    //上级部门ID
    @SerializedName("parentId")
    val parentId: String?
)
