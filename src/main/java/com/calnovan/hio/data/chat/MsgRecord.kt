/*
 * Holds one chat message like GroupRecord, but the sender is a plain User.
 */
package com.calnovan.hio.data.chat

import com.calnovan.hio.data.user.User

data class MsgRecord(val content: String,
                     /**时间*/
                     val time: Long,
                     /** 消息体msgId*/
                     val msgId: String,
                     val user: User)
