/*
 * A list item whose getItemType returns -3, holding optional text.
 */
package com.calnovan.hio.data.entity

data class WorkCommonAppBottom(val vales: String? = null, val ext: Int =0) : WorkItem {
    override fun getItemType(): Int {
        return -3
    }

}
