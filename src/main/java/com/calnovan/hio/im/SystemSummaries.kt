package com.calnovan.hio.im

import com.calnovan.hio.data.msg.constant.SessionTypeEnum
import com.calnovan.hio.data.msg.model.IMMessage

/**
 * System and park messages are summed up by the module that sent them; other messages have no
 * system summary.
 */
internal object SystemSummaries {
    fun getSummary(message: IMMessage): String {
        return when (message.chatType) {
            SessionTypeEnum.MSG, SessionTypeEnum.PARK -> message.moduleName
            else -> ""
        }
    }
}
