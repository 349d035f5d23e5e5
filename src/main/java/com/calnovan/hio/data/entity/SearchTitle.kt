/*
 * Wraps a reassignable heading name as a TITLE (0) item.
 */
package com.calnovan.hio.data.entity

data class SearchTitle(var name: String) :
        SearchItem {
    override fun getItemType(): Int {
        return SearchItem.TITLE
    }
}
