/*
 * Pairs a nullable tendId with a nullable organizationId for Gson serialization.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class DeleteDepartDTO(
    @SerializedName("tendId")
    val tendId: String?,
    @SerializedName("organizationId")
    val organizationId: String?
)
