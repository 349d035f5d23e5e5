/*
 * A message attachment that carries the user ID for an add-friend message.
 */
package com.calnovan.hio.data.msg.attachment

data class AddFriendAttachment(
    val userId: String
) : MsgAttachment {
    override fun toJson(): String {
        return "{}"
    }
}
