/*
 * Carries a long userID and a long value, both read-only after construction.
 */
package com.valrezo.ui.event;

public class UserRolesChangeEvent {
    private long userID;

    private long value;

    public UserRolesChangeEvent(long userID, long value) {
        this.userID = userID;
        this.value = value;
    }

    public long getUserID() {
        return userID;
    }

    public long getValue() {
        return value;
    }
}
