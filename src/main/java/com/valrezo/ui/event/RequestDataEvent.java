/*
 * Carries one boolean; the isOpen argument is stored as isRequest and read through getRequest.
 */
package com.valrezo.ui.event;

/**
 * 请求数据事件
 */
public class RequestDataEvent {
    public RequestDataEvent(boolean isOpen) {
        this.isRequest = isOpen;
    }

    public boolean getRequest() {
        return isRequest;
    }

    private boolean isRequest;
}
