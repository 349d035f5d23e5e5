/*
 * Carries one boolean fixed at construction and read through getIsVideoServiceOpen, with no
 * setter.
 */
package com.valrezo.ui.event;

public class VideoInitFirstEvent {
    private boolean isVideoServiceOpen;

    public VideoInitFirstEvent(boolean value) {
        this.isVideoServiceOpen = value;
    }

    public boolean getIsVideoServiceOpen() {
        return isVideoServiceOpen;
    }
}
