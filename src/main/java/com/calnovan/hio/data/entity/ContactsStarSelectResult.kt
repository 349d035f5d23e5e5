/*
 * Pairs star entries with a count that is passed in, not derived from the list.
 */
package com.calnovan.hio.data.entity

data class ContactsStarSelectResult(
    //当前选中/取消 记录总数量
    val currentSelectCount: Int,
    val list: List<ContactsStarList>
)
