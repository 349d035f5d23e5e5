/*
 * Carries one boolean set at construction and read through getIsEnd.
 */
package com.valrezo.ui.event;

/**
 * 结束会议的回调
 */
public class EndConfForLogoutEvent {
    public EndConfForLogoutEvent(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public boolean getIsEnd() {
        return isEnd;
    }

    private boolean isEnd;
}
