/*
 * Defines what the group setting screen asks of its presenter: loading members and settings, and
 * changing the group avatar from a file Uri.
 */
package com.calnovan.hio.ui.chat

import android.net.Uri
import com.calnovan.park.base.ui.Presenter

interface GroupSettingPresenter : Presenter<GroupSettingView> {

    fun loadMembers(groupId: String)

    fun loadSetting(groupId: String)

    fun changeAvatar(groupId: String, fileUri: Uri)
}
