/*
 * Carries one boolean set at construction and read through getOpen, with no setter.
 */
package com.valrezo.ui.event;

/**
 * 全体静音/恢复发言的回调
 */
public class AllMuteEvent {
    public AllMuteEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean getOpen() {
        return isOpen;
    }

    private boolean isOpen;
}
