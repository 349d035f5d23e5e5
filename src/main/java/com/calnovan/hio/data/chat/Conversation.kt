/*
 * Holds one mutable conversation list row: ids, Spannable content, unread count, times,
 * send-failure flag and profile fields.
 */
package com.calnovan.hio.data.chat

import android.text.Spannable

/**
 * Every field has a default, so an empty row can be built and filled in later.
 */
data class Conversation(
    //具体的实体类
    var itemType: Int = 0,

    var cId: String? = "",

    var name: String? = "",

    var content: Spannable? = null,

    var unReadCount: Int? = 0,

    var topTime: Long? = 0,

    var latestTime: String? = "",

    /**
     * 标识 消息
     */
    var msgId: String = "",
    /**
     * 发送失败
     */
    var isError: Boolean = false,

    /**
     * 用户数据
     */
    var avatarUrl: String? = null,

    var gender: Int? = null,

    var starState: Boolean = false
)
