/*
 * Callback invoked with a single media item the user selected.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.MediaItem

interface MediaItemListener {
    fun onMediaSelected(item: MediaItem)
}
