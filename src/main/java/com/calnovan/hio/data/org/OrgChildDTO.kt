package com.calnovan.hio.data.org

import com.google.gson.annotations.SerializedName

/**
 * 组织或部门信息
 */
data class OrgChildDTO(
    @SerializedName("organizationId") /* 组织ID */
    val organizationId: String,
    @SerializedName("updateTime") /* 更新时间 */
    val updateTime: String
)
