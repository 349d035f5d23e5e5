/*
 * Work item holding an optional list of schedule entries and an integer ext.
 */
package com.calnovan.hio.data.entity

/**
 * 日程
 */
data class WorkTodaySchedule(
        val values: List<WorkScheduleItem>? = null,
        val ext: Int = 0
) : WorkItem {
    /**
     * Returns 0, unlike the codes 3, 4 and 5 of sibling work items.
     */
    override fun getItemType(): Int {
        return 0
    }
}
