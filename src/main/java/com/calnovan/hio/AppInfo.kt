package com.calnovan.hio

import com.calnovan.hio.data.msg.constant.SessionTypeEnum

/**
 * Shortcuts to the SessionTypeEnum values for message, chat and group chat.
 */
object AppInfo {
    val msgType = SessionTypeEnum.MSG.value

    val chatType = SessionTypeEnum.CHAT.value

    val groupChatType = SessionTypeEnum.GROUP_CHAT.value
}
