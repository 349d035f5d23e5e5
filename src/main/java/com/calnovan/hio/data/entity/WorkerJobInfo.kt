/*
 * Gson-mapped record linking a job position to an organization, with a default flag.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Only isDefault is non-nullable; every other field may be null.
 */
data class WorkerJobInfo(
    @SerializedName("positionName")
    val positionName: String?,
    @SerializedName("organizationId")
    val organizationId: String?,
    @SerializedName("organizationName")
    val organizationName: String?,
    @SerializedName("isDefault")
    val isDefault: Boolean,
    @SerializedName("positionId")
    val positionId: String?
)
