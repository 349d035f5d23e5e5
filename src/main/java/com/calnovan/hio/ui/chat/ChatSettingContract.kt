package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract for chat settings, bound to ChatSettingView with nothing added.
 */
interface ChatSettingContract : Presenter<ChatSettingView>
