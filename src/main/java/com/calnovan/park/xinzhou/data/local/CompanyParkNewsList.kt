/*
 * Groups news entries under a title and a more link as one row of a multi-type list.
 */
package com.calnovan.park.xinzhou.data.local

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class CompanyParkNewsList(
    @SerializedName("moreUrl")
    val moreUrl: String?,

    @SerializedName("list")
    val list: List<CompanyParkNewsData>,

    @SerializedName("title")
    var title: String?
) : MultiItemEntity {
    /**
     * Type 3 picks this row's layout in the adapter.
     */
    override fun getItemType() = 3
}
