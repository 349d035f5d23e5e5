/*
 * Carries one boolean fixed at construction and read through getIsVideoServiceOpen, with no
 * setter.
 */
package com.valrezo.ui.event;

public class VideoInitEvent {
    private boolean isVideoServiceOpen;

    public VideoInitEvent(boolean value) {
        this.isVideoServiceOpen = value;
    }

    public boolean getIsVideoServiceOpen() {
        return isVideoServiceOpen;
    }
}
