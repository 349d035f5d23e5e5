/*
 * Carries one boolean set at construction and read through getOpen, with no setter.
 */
package com.valrezo.ui.event;

/**
 * 上下翻页数据ready事件
 */
public class PageDataReadyEvent {
    public PageDataReadyEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean getOpen() {
        return isOpen;
    }

    private boolean isOpen;
}
