package com.calnovan.hio

import com.calnovan.hio.data.msg.constant.SessionTypeEnum

/**
 * The two chat types a conversation screen is opened with, as the numbers of SessionTypeEnum.
 */
enum class ChatType(val value: Int) {
    SINGLE(SessionTypeEnum.CHAT.value),
    GROUP(SessionTypeEnum.GROUP_CHAT.value)
}
