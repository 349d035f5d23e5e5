package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 部门信息
 */
data class DepartInfoData(
    @SerializedName("organizationId") val organizationId: String,
    @SerializedName("name") val name: String?,
    @SerializedName("remark") val remark: String?,
    @SerializedName("leaderId") val leaderId: String?,
    @SerializedName("leaderName") val leaderName: String?,
    @SerializedName("parentId") val parentId: String?,
    @SerializedName("parentName") val parentName: String?,
    @SerializedName("leaderPositionName") val leaderPositionName: String?
)
