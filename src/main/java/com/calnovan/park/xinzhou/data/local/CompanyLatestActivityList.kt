/*
 * Latest-activity section for a multi-type list adapter, holding its title, its "more" link and
 * its activity entries.
 */
package com.calnovan.park.xinzhou.data.local

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * 最新活动列表
 */
data class CompanyLatestActivityList(@SerializedName("moreUrl") val moreUrl: String?,
                                     @SerializedName("list") val list: List<CompanyLatestActivityData>,
                                     @SerializedName("title") var title: String?) : MultiItemEntity {
    /**
     * The fixed view type 4 is how the adapter tells this section apart from other item types.
     */
    override fun getItemType() = 4
}
