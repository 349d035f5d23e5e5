/*
 * Carries one boolean; the isOpen argument is stored as isSync and read through getSync.
 */
package com.valrezo.ui.event;

/**
 * 同步事件
 */
public class SyncPageEvent {
    public SyncPageEvent(boolean isOpen) {
        this.isSync = isOpen;
    }

    public boolean getSync() {
        return isSync;
    }

    private boolean isSync;
}
