/*
 * A video attachment that is a FileAttachment plus duration, width, height and thumbnail paths and
 * key. Building it from an RLMMessage first runs the superclass constructor, then copies these
 * fields.
 */
package com.calnovan.hio.data.msg.attachment

import com.calnovan.hio.data.local.db.RLMMessage

class VideoAttachment : FileAttachment {
    var duration = 0
    var height = 0.0
    var width = 0.0
    var thumbnailLocalPath = ""
    var thumbnailRemotePath = ""
    var thumbnailSecretKey = ""

    constructor(message: RLMMessage) : super(message) {
        fromVideoMsg(message)
    }

    constructor() : super()

    /**
     * Only the RLMMessage constructor calls this. Each null value becomes 0, 0.0 or an empty
     * string, so none of the fields is ever null.
     */
    private fun fromVideoMsg(message: RLMMessage) {
        width = message.width ?: 0.0
        height = message.height ?: 0.0
        duration = message.duration ?: 0
        thumbnailLocalPath = message.thumbnailLocalPath ?: ""
        thumbnailRemotePath = message.thumbnailRemotePath ?: ""
        thumbnailSecretKey = message.thumbnailSecretKey ?: ""
    }

    override fun toJson(): String {
        return "{}"
    }
}
