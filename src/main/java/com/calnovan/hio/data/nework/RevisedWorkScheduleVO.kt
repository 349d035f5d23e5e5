/*
 * Wraps the schedule entries and an optional link for more as one item of a multi-type list.
 */
package com.calnovan.hio.data.nework

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.data.entity.WorkScheduleItem

/**
 * 日程
 */
data class RevisedWorkScheduleVO(
    val moreUrl: String?, //查看更多url
    val list: List<WorkScheduleItem>, //日程列表
) : MultiItemEntity {
    override fun getItemType(): Int {
        return 7
    }
}
