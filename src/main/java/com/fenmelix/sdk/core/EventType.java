package com.fenmelix.sdk.core;

/**
 * 事件类型
 */

public enum EventType {
    /**
     * Ordinal 0; neither UNKNOWN nor EVENT_ERROR is mapped in EnumSwitchMaps.
     */
    UNKNOWN,
    /**
     * 连接数据
     */
    EVENT_CONNECT,
    /**
     * 断开数据
     */
    EVENT_ERROR,
    /**
     * 发送数据
     */
    EVENT_SEND,
    /**
     * 网络状体改变
     */
    EVENT_STATE_CHANGE,
    /**
     * 接收的消息
     */
    EVENT_MESSAGE
}
