/*
 * Holds one group chat message: its text, time, message id and sender.
 */
package com.calnovan.hio.data.chat

data class GroupRecord(val content: String,
                       /**时间*/
                       val time: Long,
                       /** 消息体msgId*/
                       val msgId: String,
                       val user: GroupUser)
