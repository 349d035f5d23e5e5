/*
 * Header row holding date parts, counts and an out-link flag, typed ADAPTER_HEADER. sportCount is
 * its only var, so it can be changed on an existing instance.
 */
package com.calnovan.hio.data.entity

data class WorkHeader(
        val dayOfWeek: String? = null,
        val year: String? = null,
        val month: String? = null,
        val dayOfMonth: String? = null,
        val type: String? = null,
        var sportCount: String? = null,
        val scheduleCount: Int? = null,
        val isOutLinkMan: Boolean = false)
    : WorkItem {
    override fun getItemType() = WorkItem.ADAPTER_HEADER
}
