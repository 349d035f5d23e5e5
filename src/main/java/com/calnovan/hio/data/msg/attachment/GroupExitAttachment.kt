/*
 * Records which user left a group; the name is nullable and can be reassigned.
 */
package com.calnovan.hio.data.msg.attachment

data class GroupExitAttachment(
        val userId: String = "",
        var userName: String? = null
) : MsgAttachment {
    override fun toJson(): String {
        return "{}"
    }
}
