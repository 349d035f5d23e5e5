/*
 * Copies a stored RLMMessage's file fields into mutable properties, with each null becoming an
 * empty string or zero; the no-argument constructor keeps those defaults.
 */
package com.calnovan.hio.data.msg.attachment

import com.calnovan.hio.data.local.db.RLMMessage

open class FileAttachment : MsgAttachment {

    var displayName: String = ""
    var localUrl: String = ""
    var remoteUrl: String = ""
    var secret: String = ""
    var fileId: String = ""
    var tendId: String = ""

    var fileLength: Long = 0

    constructor()
    constructor(message: RLMMessage) {
        this.fromFileMsg(message)
    }

    /**
     * Runs only from the message constructor, so a subclass such as ImageAttachment has these
     * fields filled before its own setup runs.
     */
    private fun fromFileMsg(message: RLMMessage) {
        displayName = message.fileName ?: ""
        localUrl = message.localURL ?: ""
        remoteUrl = message.remoteURL ?: ""
        secret = message.secretKey ?: ""
        fileLength = message.fileLength ?: 0
        fileId = message.fileId ?: ""
        tendId = message.tendId ?: ""
    }

    override fun toJson(): String {
        return "{}"
    }
}
