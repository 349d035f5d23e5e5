/*
 * Carries one company row with pending read and review counts for a multi-type list adapter.
 */
package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * isEffective is the only var, so it alone can change after construction.
 */
data class RevisedWorkCompanyVO (
    val companyName: String,
    val tendId: String,
    val companyId: String,
    val pendingReadCount: Int = 0,
    val pendingReviewCount: Int = 0,
    val isTendCompany: Boolean = false,
    val outLinkMan: Boolean = false,
    var isEffective : String = ""
)  : MultiItemEntity {
    /**
     * Type 0 differs from the 5 and 15 that the app and customer-source items return.
     */
    override fun getItemType(): Int = 0
}
