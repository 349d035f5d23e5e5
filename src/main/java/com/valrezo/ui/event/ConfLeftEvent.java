/*
 * Carries one read-only string, stored and returned through getLetfReason.
 */
package com.valrezo.ui.event;

/**
 * 会议退出事件
 */
public class ConfLeftEvent {
    private String letfReason;

    public ConfLeftEvent(String letfReason) {
        this.letfReason = letfReason;
    }

    public String getLetfReason() {
        return letfReason;
    }
}
