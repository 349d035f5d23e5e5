/*
 * Carries one boolean set at construction and read through getOpen, with no setter.
 */
package com.valrezo.ui.event;

/**
 * 音频初始化成功
 */
public class AudioInitEvent {
    public AudioInitEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean getOpen() {
        return isOpen;
    }

    private boolean isOpen;
}
