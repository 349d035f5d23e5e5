package com.valrezo.ui.event;

public class VideoStatusChangeEvent {

    private long userID;

    private int value;

    /**
     * Carries a user id and an int video status value.
     */
    public VideoStatusChangeEvent(long userID, int value) {
        this.userID = userID;
        this.value = value;
    }

    public long getUserID() {
        return userID;
    }

    public int getValue() {
        return value;
    }
}
