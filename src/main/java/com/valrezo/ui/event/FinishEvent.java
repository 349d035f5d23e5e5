/*
 * Carries one boolean set at construction and read through getOpen, with no setter.
 */
package com.valrezo.ui.event;

/**
 * 结束页面的事件
 */
public class FinishEvent {
    public FinishEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean getOpen() {
        return isOpen;
    }

    private boolean isOpen;
}
