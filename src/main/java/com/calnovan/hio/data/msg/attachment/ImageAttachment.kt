/*
 * Extends FileAttachment with image and thumbnail sizes, paths and key read from the same
 * RLMMessage; nulls become empty strings or 0.0.
 */
package com.calnovan.hio.data.msg.attachment

import com.calnovan.hio.data.local.db.RLMMessage

class ImageAttachment: FileAttachment {

    var thumbnailLocalPath: String = ""
    var thumbnailRemotePath: String = ""
    var thumbnailSecretKey: String = ""

    var width: Double = 0.0
    var height: Double = 0.0
    var thumbWidth: Double = 0.0
    var thumbHeight: Double = 0.0
    var thumbnailFileLength: Long = 0

    /**
     * The superclass constructor fills the shared file fields first, and then fromImageMsg adds
     * the image-specific ones.
     */
    constructor(message: RLMMessage) : super(message) {
        fromImageMsg(message)
    }

    /**
     * Leaves every field at its default, inherited ones included.
     */
    constructor()

    private fun fromImageMsg(message: RLMMessage) {
        width = message.width ?: 0.0
        height = message.height ?: 0.0
        thumbHeight = message.thumbnailHeight ?: 0.0
        thumbWidth = message.thumbnailWidth ?: 0.0
        thumbnailFileLength = message.fileLength ?: 0
        thumbnailLocalPath = message.thumbnailLocalPath ?: ""
        thumbnailRemotePath = message.thumbnailRemotePath ?: ""
        thumbnailSecretKey = message.thumbnailSecretKey ?: ""
    }

    override fun toJson(): String {
        return "{}"
    }
}
