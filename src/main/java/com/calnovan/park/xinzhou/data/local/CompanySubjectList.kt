/*
 * Groups subject items under a title and a more link as one row of a multi-type list.
 */
package com.calnovan.park.xinzhou.data.local

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class CompanySubjectList(
    @SerializedName("moreUrl")
    val moreUrl: String?,

    @SerializedName("list")
    val list: List<CompanySubjectData>,

    @SerializedName("title")
    var title: String?
) : MultiItemEntity {
    /**
     * Type 6 picks this row's layout in the adapter.
     */
    override fun getItemType() = 6
}
