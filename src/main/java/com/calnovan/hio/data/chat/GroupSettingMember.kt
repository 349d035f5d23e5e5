/*
 * A group's member list paired with its current head count.
 */
package com.calnovan.hio.data.chat

data class GroupSettingMember(
    val userList: List<GroupMemberItem>,
    /** 群当前人数 */
    val currentCount: Int)
