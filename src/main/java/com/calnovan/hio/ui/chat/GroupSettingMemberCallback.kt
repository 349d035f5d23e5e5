/*
 * Routes a GroupSettingMember result to showMember, and a failure message to showError, on the
 * controller's current view if one is attached.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.GroupSettingMember
import com.calnovan.hio.data.net.ResultCallback

class GroupSettingMemberCallback(
        private val controller: ChatPresenter2) : ResultCallback<GroupSettingMember>() {
    override fun onSuccess(t: GroupSettingMember) {
        controller.getView()?.showMember(t)
    }

    override fun onError(code: Int, msg: String) {
        controller.getView()?.showError(msg)
    }
}
