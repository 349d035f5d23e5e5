/*
 * Socket connection states; their declaration order fixes the ordinals that EnumSwitchMaps indexes
 * by.
 */
package com.fenmelix.sdk.core;

/**
 * socket的当前状态
 */

public enum SocketState {

    /**
     * 当前没有连接
     */
    UnconnectedState,

    HostLookupState,
    /**
     * 当前正在连接
     */
    ConnectingState,
    /**
     * 已连接
     */
    CONNECTED,

    ClosingState;
}
