/*
 * A picture media entry with local and thumbnail URLs, file name and server time, typed PICTURE.
 */
package com.calnovan.hio.data.chat

data class MediaPicture(val msgId:String,
                        val localUrl: String,
                        val localThumbUrl: String,
                        val fileName: String,
                        val serverTime: Long) : MediaItem {
    override val itemType: Int
        get() = MediaItem.PICTURE
}
