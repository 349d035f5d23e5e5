/*
 * Holds one group match from a search, where only groupId is required.
 */
package com.calnovan.hio.data.entity

/**
 * 搜索-群组 实体item
 */
data class SearchGroup(
        val groupId: String,
        val name: String?,
        val grouperName: String? = null,
        val groupAvatarUrl: String? = null
) :
        SearchItem {
    /**
     * Reports GROUP (2) for every instance.
     */
    override fun getItemType(): Int {
        return SearchItem.GROUP
    }
}
