/*
 * Carries one string; the status argument is returned by getJoinState.
 */
package com.valrezo.ui.event;

/**
 * 加入会议状态的事件
 */
public class JoinMeetingEvent {
    private String joinState;

    public JoinMeetingEvent(String status) {
        this.joinState = status;
    }

    public String getJoinState() {
        return joinState;
    }
}
