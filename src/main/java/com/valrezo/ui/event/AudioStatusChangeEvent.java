/*
 * Carries three read-only long values: an operateId, a userID and a value, all fixed at
 * construction.
 */
package com.valrezo.ui.event;

public class AudioStatusChangeEvent {
    private long userID;

    private long value;

    private long operateId;

    /**
     * The constructor takes operateId first; all three parameters are long, so a swapped order
     * still compiles.
     */
    public AudioStatusChangeEvent(long operateId, long userID, long value) {
        this.userID = userID;
        this.value = value;
        this.operateId = operateId;
    }

    public long getOperateId() {
        return operateId;
    }

    public long getUserID() {
        return userID;
    }

    public long getValue() {
        return value;
    }
}
