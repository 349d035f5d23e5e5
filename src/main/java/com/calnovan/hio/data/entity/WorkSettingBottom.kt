/*
 * Footer row typed ADAPTER_FOOTER, holding optional text and an ext value that defaults to 0.
 */
package com.calnovan.hio.data.entity

data class WorkSettingBottom(val values : String? = null, val ext: Int = 0) : WorkItem {
    override fun getItemType() = WorkItem.ADAPTER_FOOTER
}
