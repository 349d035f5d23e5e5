/*
 * A label-and-value row on the business card; getItemType always returns ITEM, and showItemType
 * defaults to true.
 */
package com.calnovan.hio.data.entity

data class BusinessInfoBean(
        val value: String?,
        val itemName: String?,
        val showItemType: Boolean = true
) : BusinessCardItem {
    override fun getItemType(): Int {
        return BusinessCardItem.ITEM
    }
}
