/*
 * Gson-mapped industry id and name; both are nullable and mutable.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class SimpleIndustryDTO(
    @SerializedName("industryId")
    var industryId: String?,
    @SerializedName("industryName")
    var industryName: String?
)
