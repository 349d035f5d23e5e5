/*
 * Represents a MORE_DATA (5) entry whose type string can be reassigned.
 */
package com.calnovan.hio.data.entity

data class SearchMoreData (var type:String):
        SearchItem {
    override fun getItemType(): Int {
        return SearchItem.MORE_DATA
    }
}
