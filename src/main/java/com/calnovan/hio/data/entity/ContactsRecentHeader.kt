/*
 * Holds only the expand flag, and its itemType is always RECENTCONTACTS_HEADER.
 */
package com.calnovan.hio.data.entity

//最近联系人头部
data class ContactsRecentHeader(
    //展开状态
    val isExpand: Boolean): ContactsItem {
    override val itemType: Int
        get() = ContactsItem.RECENTCONTACTS_HEADER
}
