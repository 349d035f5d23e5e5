/*
 * Carries one read-only int index, fixed at construction with no setter.
 */
package com.valrezo.ui.event;

/**
 * 文档分享开始的事件
 */
public class DocShareStartEvent {
    private int index;

    public DocShareStartEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
