/*
 * Download states of an attachment thumbnail, with the same four constants and values as
 * AttachStatusEnum.
 */
package com.calnovan.hio.data.msg.constant

enum class AttachThumbStatusEnum(val value:Int) {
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
