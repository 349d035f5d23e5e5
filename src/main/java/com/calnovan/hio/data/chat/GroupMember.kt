/*
 * List item wrapping a GroupUser, whose itemType is always GroupMemberItem.USER.
 */
package com.calnovan.hio.data.chat

data class GroupMember(val user: GroupUser) : GroupMemberItem {
	override val itemType: Int
		get() = GroupMemberItem.USER
}
