/*
 * Gson-mapped paging request; category is a List<Any>, so Gson writes each element according to
 * its runtime type.
 */
package com.calnovan.park.xinzhou.dto

import com.google.gson.annotations.SerializedName

data class CompanyInteractionActivityDTO(
        @SerializedName("category") val category: List<Any>,
        @SerializedName("pageCount") val pageCount: Int,
        @SerializedName("currentPage") val currentPage: Int
)
