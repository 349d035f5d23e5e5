package com.calnovan.hio.data.chat

import com.calnovan.hio.data.user.User

/**
 * 聊天设置数据
 */
data class ChatSetting(
    val user: User,
    val isAttention: Boolean,
    val isTop: Boolean,
    val isDisturb: Boolean
)
