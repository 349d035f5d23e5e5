/*
 * Gson takes JSON field names from the @SerializedName keys, not from the property names, so
 * renaming a property leaves the payload unchanged.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class OrgUserMoveDTO(
    @SerializedName("tendId")
    val tendId: String,
    @SerializedName("orgId")          // 部门id
    val orgId: String,
    @SerializedName("desId")          // 拖动目的地的id
    val desId: String,
    @SerializedName("sourceId")       // 被拖拽的人
    val sourceId: String,
    @SerializedName("dragType")
    val dragType: String
)
