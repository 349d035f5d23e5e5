/*
 * Carries a videoEvent string with a userId and an operaterId; only operaterId can be changed
 * after construction.
 */
package com.valrezo.ui.event;

public class VideoInstanceEvent {
    private String videoEvent;
    private long userId;
    private long operaterId;

    /**
     * userId comes before operaterId; both are long, so a swapped order still compiles.
     */
    public VideoInstanceEvent(String videoEvent, long userId, long operaterId) {
        this.videoEvent = videoEvent;
        this.userId = userId;
        this.operaterId = operaterId;
    }

    public void setOperaterId(long operaterId) {
        this.operaterId = operaterId;
    }

    public long getOperaterId() {

        return operaterId;
    }

    public long getUserId() {
        return userId;
    }

    public String getVideoEvent() {
        return videoEvent;
    }
}
