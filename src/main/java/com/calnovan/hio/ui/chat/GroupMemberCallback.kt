/*
 * Delivers a group member query to ChatPresenter2's view: the GroupSettingMember result is shown
 * on success and the message on error, and either one is dropped while no view is attached.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.chat.GroupSettingMember

class GroupMemberCallback(private val presenter: ChatPresenter2) :
    ResultCallback<GroupSettingMember>() {
    override fun onSuccess(t: GroupSettingMember) {
        if (presenter.view != null) {
            presenter.view!!.showMember(t)
        }
    }

    override fun onError(code: Int, message: String) {
        if (presenter.view != null) {
            presenter.view!!.showError(message)
        }
    }
}
