/*
 * Wraps one non-null id serialized under the all-lowercase JSON key "tendid".
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class TenantDTO(
    @SerializedName("tendid")
    val tendid: String
)
