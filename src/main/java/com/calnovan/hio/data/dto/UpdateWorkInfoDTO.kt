/*
 * Holds the fields of a worker-info update as one object, with each property bound to a fixed JSON
 * key through Gson's @SerializedName.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName
import com.calnovan.hio.data.entity.WorkerJobInfo

/**
 * Only type and tendId are non-null. The last seven properties default to null, so callers can
 * leave them out. Setting one of them after skipping an earlier one needs named arguments.
 */
data class UpdateWorkInfoDTO(
    @SerializedName("oaUserId") val oaUserId: String?,
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("landLine") val landLine: String?,
    @SerializedName("positionId") val positionId: String?,
    @SerializedName("positionName") val positionName: String?,
    @SerializedName("organizationId") val organizationId: String?,
    @SerializedName("tendId") val tendId: String,
    @SerializedName("label") val label: String? = null,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("companyName") val companyName: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("shareUserList") val shareUserList: UpdateOutsideSharesDTO? = null,
    @SerializedName("jobs") val jobs: List<WorkerJobInfo>? = null,
    @SerializedName("userPositionDeletedIds") val userPositionDeletedIds: List<String>? = null
)
