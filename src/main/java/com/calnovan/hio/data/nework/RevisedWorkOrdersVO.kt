/*
 * Orders row holding an optional right title and CrmOrderResult entries, typed as
 * REVISED_WORK_ORDERS.
 */
package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RevisedWorkOrdersVO(
    val rightTitle: String?,
    val list: List<CrmOrderResult>
) : MultiItemEntity {
    override fun getItemType(): Int = RevisedWorkItem.REVISED_WORK_ORDERS
}
