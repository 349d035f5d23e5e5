/*
 * A User plus a group-owner flag, false unless set.
 */
package com.calnovan.hio.data.chat

import com.calnovan.hio.data.user.User

data class GroupUser(
    val user: User,
    val isOwner: Boolean = false)
