/*
 * New-customer row pairing CrmNewCustomerResult entries with an optional right title and the
 * crmNewMaxCount and crmNewPoints integers.
 */
package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RevisedWorkNewCustomerVO(
    val rightTitle: String?,
    val list: List<CrmNewCustomerResult>,
    val crmNewMaxCount: Int,
    val crmNewPoints: Int
) : MultiItemEntity {
    override fun getItemType(): Int = RevisedWorkItem.REVISED_WORK_NEW_CUSTOMER
}
