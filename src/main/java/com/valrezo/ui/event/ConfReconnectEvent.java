/*
 * Carries one read-only int, returned as given by getIsConnected; no values are checked.
 */
package com.valrezo.ui.event;

/**
 * Description    : 会议断网情况
 */
public class ConfReconnectEvent {
    private int isConnected;

    public ConfReconnectEvent(int isConnected) {
        this.isConnected = isConnected;
    }

    public int getIsConnected() {
        return isConnected;
    }
}
