/*
 * Binds these operations to a GroupCreateView, so an implementing presenter loads info, uploads an
 * avatar from a Uri, creates the group and adds users.
 */
package com.calnovan.hio.ui.chat

import android.net.Uri
import com.calnovan.park.base.ui.Presenter

/**
 * The group-creation presenter as its screen calls it.
 */
interface ChatListView2 : Presenter<GroupCreateView> {
    fun loadGroupCreateInfo()

    fun uploadAvatar(fileUrl: Uri)

    fun createGroup2(name: String?, path: String?, currentList: List<String>)

    fun addTempUsers(type: Int, checkedList: List<String>, currentList: List<String>)
}
