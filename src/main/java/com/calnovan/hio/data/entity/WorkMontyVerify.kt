/*
 * Verification row holding a type name, a count (default 0) and an optional colour resource.
 */
package com.calnovan.hio.data.entity

data class WorkMontyVerify(
        val typeName: String?,
        val count: Int = 0,
        val colorResId: Int?)
    : WorkItem {

    override fun getItemType() = WorkItem.MONTH_VERIFY

}
