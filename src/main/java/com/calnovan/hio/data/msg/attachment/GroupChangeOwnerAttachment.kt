/*
 * Describes a change of group owner as an attachment.
 */
package com.calnovan.hio.data.msg.attachment

/**
 * Only newOwnerName may be null or reassigned.
 */
data class GroupChangeOwnerAttachment(
        val newOwner: String = "", // 新群主id
        var newOwnerName: String? = null, // 新群主昵称
        val groupId: String = "", // 群id
        val owner: String = "" // 旧群主
): MsgAttachment {
    override fun toJson(): String {
        return "{}"
    }
}
