/*
 * A heading row with left and right titles, which adapters see as type GROUP_Title. commonAppTips
 * defaults to 0.
 */
package com.calnovan.hio.data.entity

data class WorkGroupTitle(
        val leftTitle: String?,
        val rightTitle: String?,
        val workItem: String,
        val commonAppTips: Int = 0)
    : WorkItem {
    override fun getItemType() = WorkItem.GROUP_Title
}
