/*
 * Gson request body; the singular key tendId holds a whole list.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class QueryCooperationMembersDTO(
    @SerializedName("tendId")
    val tendId: List<String>
)
