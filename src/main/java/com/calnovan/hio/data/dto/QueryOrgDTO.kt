/*
 * Gson request body; userId and tendId are nullable but must be passed.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class QueryOrgDTO(
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("tendId")
    val tendId: String?,
)
