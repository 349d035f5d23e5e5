/*
 * Delivers a chat settings load to the presenter's view. Loaded settings go to showSettings and an
 * error's message goes to showError; both are skipped while the view is null.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.ChatSetting
import com.calnovan.hio.data.net.ResultCallback

/** ChatSettingPresenter 的设置加载回调，通过 presenter 访问 view */
internal class ChatSettingCallback2(private val presenter: ChatSettingPresenter) : ResultCallback<ChatSetting>() {
    override fun onSuccess(data: ChatSetting) {
        presenter.view?.showSettings(data)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
