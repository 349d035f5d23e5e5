/*
 * Opportunity funnel row holding an optional right-hand title and CrmOpportunityResult entries,
 * tagged with the funnel type.
 */
package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RevisedWorkFunnelVO(
    val rightTitle: String?,
    val list: List<CrmOpportunityResult>
) : MultiItemEntity {
    override fun getItemType(): Int = RevisedWorkItem.REVISED_WORK_FUNNEL
}
