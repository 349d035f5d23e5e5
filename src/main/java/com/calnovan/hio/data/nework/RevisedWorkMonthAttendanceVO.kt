/*
 * Monthly attendance row holding normal, abnormal and other day counts, each zero by default, plus
 * an optional more link.
 */
package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 月度考勤
 */
data class RevisedWorkMonthAttendanceVO(
    val moreUrl: String?,
    val normalDays: Int = 0,
    val abnormalDays: Int = 0,
    val otherDays: Int = 0
) : MultiItemEntity {
    override fun getItemType(): Int = RevisedWorkItem.REVISED_WORK_ATTENDANCE
}
