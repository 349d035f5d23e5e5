package com.calnovan.hio.data.msg.constant

/**
 * Values 0 to 2 follow the SDK chat types; 1001 and 2002 are app-only and sit far above them to
 * avoid overlap.
 */
enum class SessionTypeEnum(val value:Int){

    //对应 SDK 的会话类型
    /**
     * 单聊
     */
    CHAT(0),
    /**
     * 群聊
     */
    GROUP_CHAT(1),
    /**
     * 聊天室
     */
    CHAT_ROOM(2),

    //自定义额外类型
    /**
     * msg table 信息流
     */
    MSG(1001),

    /**
     * 小区推送信息流
     */
    PARK(2002),

    /**
     * Returned for null or any code that matches no type.
     */
    UN_KNOW(-1)
}
