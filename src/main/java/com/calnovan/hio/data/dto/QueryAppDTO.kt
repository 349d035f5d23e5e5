/*
 * Wraps a non-null list of tendId strings under the key "tendIds".
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class QueryAppDTO(
    @SerializedName("tendIds")
    val tendIds: List<String>
)
