/*
 * Gson wrapper for a category list response.
 */
package com.calnovan.park.xinzhou.download.contract

import com.google.gson.annotations.SerializedName

/**
 * categoryList has no default value.
 */
data class ContractsCategoryData(
    @SerializedName("categoryList")
    var categoryList: List<ContractCategoryList>?
)
