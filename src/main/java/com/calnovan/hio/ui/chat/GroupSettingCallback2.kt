/*
 * Delivers a loaded GroupSetting to showGroupSetting on the ChatPresenter2 view, or the error text
 * to showError. Both are skipped when there is no view.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.GroupSetting
import com.calnovan.hio.data.net.ResultCallback

class GroupSettingCallback2(private val controller: ChatPresenter2) : ResultCallback<GroupSetting>() {
    override fun onSuccess(t: GroupSetting) {
        controller.getView()?.showGroupSetting(t)
    }

    override fun onError(code: Int, msg: String) {
        controller.getView()?.showError(msg)
    }
}
