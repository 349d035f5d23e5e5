/*
 * Enumerates three invite outcomes, NONE, ACCEPT and REFUSE, with no extra data.
 */
package com.fenmelix.sdk.core.meeting;

public enum InviteControl {
    NONE, ACCEPT, REFUSE;

    InviteControl() {
    }
}
