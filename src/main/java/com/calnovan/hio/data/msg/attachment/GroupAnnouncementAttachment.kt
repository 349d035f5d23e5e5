/*
 * Holds a group announcement's text, which defaults to empty, as an attachment.
 */
package com.calnovan.hio.data.msg.attachment

data class GroupAnnouncementAttachment(
        val announcement: String = ""
) : MsgAttachment {
    override fun toJson(): String {
        return "{}"
    }
}
