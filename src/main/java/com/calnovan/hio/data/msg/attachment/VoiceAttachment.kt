/*
 * A voice attachment: a FileAttachment plus a duration copied from RLMMessage. A null duration
 * becomes 0, and the no-argument constructor leaves it at 0.
 */
package com.calnovan.hio.data.msg.attachment

import com.calnovan.hio.data.local.db.RLMMessage

class VoiceAttachment : FileAttachment {
    var duration = 0

    constructor(message: RLMMessage) : super(message) {
        fromVoiceMsg(message)
    }

    constructor() : super()

    private fun fromVoiceMsg(message: RLMMessage) {
        duration = message.duration ?: 0
    }

    override fun toJson(): String {
        return "{}"
    }
}
