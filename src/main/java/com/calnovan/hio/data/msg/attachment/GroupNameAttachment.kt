/*
 * Describes a group rename: the new name, the group and the acting manager.
 */
package com.calnovan.hio.data.msg.attachment

/**
 * Only managerName may be null or reassigned.
 */
data class GroupNameAttachment(
        val groupName: String = "", // 新群名称
        val groupId: String = "", // 群id
        val managerId: String = "", // 操作者id
        var managerName: String? = null // 操作者nickname
): MsgAttachment {
    override fun toJson(): String {
        return "{}"
    }
}
