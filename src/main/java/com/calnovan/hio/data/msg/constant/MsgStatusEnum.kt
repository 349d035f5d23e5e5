/*
 * Delivery states of a message, each tied to a fixed integer value from 0 to 3.
 */
package com.calnovan.hio.data.msg.constant

enum class MsgStatusEnum(val value:Int) {
    /**
     * 已送达
     */
    SUCCESS(0),
    /**
     * 发送失败
     */
    FAIL(1),
    /**
     * 发送中
     */
    IN_PROGRESS(2),
    /**
     * 创建
     */
    CREATE(3)
}
