/*
 * Payroll row with optional pay data and a more link. Its mutable isShowDetail, false by default,
 * keeps the show-detail state on the item itself.
 */
package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.entity.MonthUserPayData

/**
 * 工资单
 */
data class RevisedWorkPayrollVO(
    val moreUrl: String?,
    val values: MonthUserPayData?,
    var isShowDetail: Boolean = false
) : MultiItemEntity {
    override fun getItemType(): Int = RevisedWorkItem.REVISED_WORK_PAYROLL
}
