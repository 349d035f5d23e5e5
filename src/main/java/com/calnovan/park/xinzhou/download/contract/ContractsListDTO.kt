/*
 * Gson model of a contract list query.
 */
package com.calnovan.park.xinzhou.download.contract

import com.google.gson.annotations.SerializedName

/**
 * keyword is the only nullable field, and category is a list of ContractsListCategoryDTO.
 */
data class ContractsListDTO(
    @SerializedName("id")
    val id: String,
    @SerializedName("keyword")
    val keyword: String?,
    @SerializedName("category")
    val category: List<ContractsListCategoryDTO>,
    @SerializedName("pageCount")
    val pageCount: Int,
    @SerializedName("currentPage")
    val currentPage: Int
)
