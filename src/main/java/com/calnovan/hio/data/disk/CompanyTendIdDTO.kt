/*
 * Wraps an optional tendId as the sole JSON field.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class CompanyTendIdDTO(
    @SerializedName("tendId")
    val tendId: String? = null
)
