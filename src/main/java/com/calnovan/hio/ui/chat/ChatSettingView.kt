/*
 * Screen callbacks for chat settings: show loaded settings, confirm a save or a cleared chat, end
 * loading, or show an error.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.ChatSetting
import com.calnovan.park.base.ui.BaseView

interface ChatSettingView : BaseView {
    fun showSettings(setting: ChatSetting)
    fun onSettingSaved()

    fun hideLoading()

    fun onChatCleared()
    fun showError(error: String)
}
