/*
 * Gson-mapped paging request that holds only the pageCount and currentPage integers.
 */
package com.calnovan.park.xinzhou.dto

import com.google.gson.annotations.SerializedName

data class CompanyInterationNewsDTO(
        @SerializedName("pageCount") val pageCount: Int,
        @SerializedName("currentPage") val currentPage: Int
)
