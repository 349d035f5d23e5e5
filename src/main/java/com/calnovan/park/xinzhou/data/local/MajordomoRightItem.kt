/*
 * Common type for right-list rows, where getItemType returns one of the four codes below to tell
 * rows apart.
 */
package com.calnovan.park.xinzhou.data.local

interface MajordomoRightItem {
    companion object {
        const val SERVICE_CLASSIFY_TITLE = 0
        const val SERVICE_CLASSIFY = 1
        const val HOT_COMMEND_TITLE = 2
        const val HOT_COMMEND_DETAIL = 3
    }

    fun getItemType(): Int
}
