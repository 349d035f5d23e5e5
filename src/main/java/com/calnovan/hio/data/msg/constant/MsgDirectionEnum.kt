/*
 * Whether a message was sent or received, with integer values 0 and 1.
 */
package com.calnovan.hio.data.msg.constant

enum class MsgDirectionEnum(val value:Int){
    /**
     * 发送
     */
    SEND(0),
    /**
     * 接收
     */
    RECEIVE(1)
}
