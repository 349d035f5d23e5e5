package com.calnovan.hio.data.org

import com.google.gson.annotations.SerializedName

/**
 * 公司信息
 */
data class OrgDTO(
    @SerializedName("tendId")
    val tendId: String,
    @SerializedName("organizationList") /* 子部门列表 */
    val organizationList: List<OrgChildDTO>
)
