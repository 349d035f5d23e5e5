package com.calnovan.hio.data.msg.constant

/**
 * UN_KNOWN is -1 so it stays outside the range used by real types.
 */
enum class MsgTypeEnum(val value:Int){
    /**
     * 未知类型
     */
    UN_KNOWN(-1),
    /**
     * 文本消息
     */
    TXT(0),
    /**
     * 图片消息
     */
    IMAGE(1),
    /**
     * 视频消息
     */
    VIDEO(2),
    /**
     * 位置消息
     */
    LOCATION(3),
    /**
     * 语音消息
     */
    VOICE(4),
    /**
     * 文件消息
     */
    FILE(5),
    /**
     * 透传消息
     */
    CMD(6)


}
