/*
 * Presenter contract for loading a group's members into a ChatMembersView.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.Presenter

interface ChatMembersContract : Presenter<ChatMembersView> {

    fun loadMembers(groupId: String)
}
