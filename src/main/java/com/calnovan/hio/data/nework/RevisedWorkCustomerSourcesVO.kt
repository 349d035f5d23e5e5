/*
 * Groups customer source results under an optional right-side title as one list row.
 */
package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RevisedWorkCustomerSourcesVO (
    val rightTitle: String?,
    val list: List<CrmCustomerSourceResult>
)  : MultiItemEntity {
    /**
     * Item type 15 picks this row's layout.
     */
    override fun getItemType(): Int = 15
}
