/*
 * Login lifecycle: connection progress, then logged in (OK) or kicked out.
 */
package com.fenmelix.sdk.core;

/**
 * 登录状态
 */

public enum LoginState {
    UNCONNECTED,
    CONNECTING,
    CONNECTED,
    /**
     * 登录成功
     */
    OK,
    /**
     * 被踢下线
     */
    KICKOUT
}
