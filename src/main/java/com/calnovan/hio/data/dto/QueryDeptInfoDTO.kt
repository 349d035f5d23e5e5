/*
 * Gson request body pairing an organizationId with a tendId, both non-null strings.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class QueryDeptInfoDTO(
    @SerializedName("organizationId")
    val organizationId: String,
    @SerializedName("tendId")
    val tendId: String
)
