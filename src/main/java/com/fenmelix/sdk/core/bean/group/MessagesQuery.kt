package com.fenmelix.sdk.core.bean.group

/**
 * A msgId of 0 requests the server's newest page; null is also allowed.
 */
data class MessagesQuery(var toId: String,         //聊天对象id
                         var msgType: Int = 1,     //1:群组 2:私聊 3:系统
                         var limit: Int = 200,     //每页最大查询数量
                         var msgId: Long? = 0)       //上一页最后一条本地消息id, 0:代表服务器最新一页
