/*
 * Carries one boolean; the isOpen argument is stored as isFail and read through getOpen.
 */
package com.valrezo.ui.event;

/**
 * 文档打印失败的事件
 */
public class DocPrintFailEvent {
    public DocPrintFailEvent(boolean isOpen) {
        this.isFail = isOpen;
    }

    public boolean getOpen() {
        return isFail;
    }

    private boolean isFail;
}
