/*
 * Carries one boolean set at construction and read through getOpen, with no setter.
 */
package com.valrezo.ui.event;

/**
 * 选择关闭摄像头时的事件
 */
public class VideoEvent {
    public VideoEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean getOpen() {
        return isOpen;
    }

    private boolean isOpen;
}
