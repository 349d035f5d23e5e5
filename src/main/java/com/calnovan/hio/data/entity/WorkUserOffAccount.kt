/*
 * Work item pairing a nullable type name with a count and text color id.
 */
package com.calnovan.hio.data.entity

data class WorkUserOffAccount(
        val typeName: String?,
        val count: Int?,
        val textColorId: Int?
) : WorkItem {
    override fun getItemType(): Int {
        return 4
    }
}
