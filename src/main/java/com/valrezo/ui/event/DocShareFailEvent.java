/*
 * Carries one string; the constructor's fail argument is what getImageAddress returns.
 */
package com.valrezo.ui.event;

/**
 * 文档分享失败的事件
 */
public class DocShareFailEvent {
    public DocShareFailEvent(String fail) {
        this.fail = fail;
    }

    private String fail;

    public String getImageAddress() {
        return fail;
    }

}
