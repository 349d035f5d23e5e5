/*
 * Carries one long confId, fixed at construction and read through getConId.
 */
package com.valrezo.ui.event;

/**
 * 结束会议的回调
 */
public class EndConfEvent {
    long confId;

    public EndConfEvent(long confId) {
        this.confId = confId;
    }

    public long getConId() {
        return confId;
    }
}
