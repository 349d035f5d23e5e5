package com.calnovan.hio.event

/**
 * 已读事件
 */
class MessageReadEvent(val conversationId:String,
                       val msgId:String,val index:Int) {
}
