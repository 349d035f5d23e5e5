/*
 * Carries one contact match from a search, tagged through SearchItem so it can sit in one list
 * with the other result kinds.
 */
package com.calnovan.hio.data.entity

data class SearchContacts(
        val tendId: String,
        val imId: String,
        val name: String,
        val mobile: String,
        val showMobile: Boolean,
        val relation: String, //联系人类别
        val relationValue: String?,
        val headerAvatar: String? = null,
        val workStatus: String? = "1",
        val gender: Int? = 1
) :
        SearchItem {
    /**
     * Always returns CONTACTS (1), whatever the relation value.
     */
    override fun getItemType(): Int {
        return SearchItem.CONTACTS
    }
}
