/*
 * Carries one read-only int index, fixed at construction with no setter.
 */
package com.valrezo.ui.event;

/**
 * 刷新某项目
 */
public class RefreshListItemEvent {

    public RefreshListItemEvent(int index) {
        this.index = index;
    }

    private int index;

    public int getIndex() {
        return index;
    }
}
