/*
 * Declares the single method every message attachment implements to supply content text.
 */
package com.calnovan.hio.data.msg.attachment

interface MsgAttachment {
    /**
     * 生成消息体中的Content字段数据
     */
    fun toJson(): String?
}
