/*
 * Video media entry holding message id, thumbnail URL and server time.
 */
package com.calnovan.hio.data.chat

data class MediaVideo(val msgId:String,
                      val localThumbUrl: String,
                      val serverTime: Long) : MediaItem {
    override val itemType: Int
        get() = MediaItem.VIDEO
}
