/*
 * Gson model of one contract category node.
 */
package com.calnovan.park.xinzhou.download.contract

import com.google.gson.annotations.SerializedName

/**
 * childList holds nested nodes of this same type.
 */
data class ContractCategoryList(
    @SerializedName("id")
    var parentId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("childList")
    var childList: List<ContractCategoryList>?
)
