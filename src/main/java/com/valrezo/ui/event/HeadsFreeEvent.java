/*
 * Carries one boolean; the isOpen argument is stored as isEnable and read through getEnable.
 */
package com.valrezo.ui.event;

/**
 * 耳机是否连接
 */
public class HeadsFreeEvent {
    public HeadsFreeEvent(boolean isOpen) {
        this.isEnable = isOpen;
    }

    public boolean getEnable() {
        return isEnable;
    }

    private boolean isEnable;
}
