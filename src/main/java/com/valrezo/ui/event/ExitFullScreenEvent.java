/*
 * Carries one read-only long userId, fixed at construction with no setter.
 */
package com.valrezo.ui.event;

/**
 * 指定用户退出全屏模式事件
 *
 */
public class ExitFullScreenEvent {
    private long userId;

    public ExitFullScreenEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
