/*
 * A date label entry in a media list, typed MediaItem.DATE.
 */
package com.calnovan.hio.data.chat

data class MediaDate(val name: String) : MediaItem {
    override val itemType: Int
        get() = MediaItem.DATE
}
