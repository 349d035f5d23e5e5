/*
 * Download states of a message attachment, each with a fixed integer value.
 */
package com.calnovan.hio.data.msg.constant

enum class AttachStatusEnum(val value:Int) {
    /**
     * 下载中
     */
    DOWNLOADING(0),
    /**
     * 已下载
     */
    SUCCESSED(1),
    /**
     * 下载失败
     */
    FAILED(2),
    /**
     * 未开始下载
     */
    PENDING(3)

}
