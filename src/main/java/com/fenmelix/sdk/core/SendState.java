package com.fenmelix.sdk.core;

/**
 * 消息发送状态
 */

public enum SendState {

    /**
     * Moving constants changes ordinal(), which any ordinal-based lookup depends on.
     */
    UNKNOWN,

    /**
     * 发送中
     */
    SENDING,
    /**
     * 已发送
     */
    SENT,
    /**
     * 发送失败
     */
    FAILED,
    /**
     * 发送成功
     */
    SUCCESS

}
