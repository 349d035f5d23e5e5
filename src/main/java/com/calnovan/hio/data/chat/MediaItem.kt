/*
 * Media entries report their kind via itemType using the constants below.
 */
package com.calnovan.hio.data.chat

interface MediaItem {
    val itemType:Int
    companion object {
        const val PICTURE = 2
        const val VIDEO = 3
        const val DATE = 4
    }
}
