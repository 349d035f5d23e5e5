/*
 * Shared row contract; the shown implementers return HEADER (0) or BEAN (1).
 */
package com.calnovan.hio.data.entity

interface  NewFriendItem {
    companion object {
        const val HEADER = 0
        const val BEAN=1
    }
    fun getItemType():Int
}
