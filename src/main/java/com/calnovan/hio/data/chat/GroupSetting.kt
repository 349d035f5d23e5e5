/*
 * Group settings; all fields have defaults, so GroupSetting() builds an empty one.
 */
package com.calnovan.hio.data.chat

data class GroupSetting(
    val isTop: Boolean = false,
    val isDisturb: Boolean = false,
    val isOwner: Boolean = false,
    val groupName: String = "",
    val avatarUrl: String? = null,
    val maxGroupMember: Int = 0)
