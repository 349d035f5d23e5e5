/*
 * Carries an image address string and a document count, both read-only after construction.
 */
package com.valrezo.ui.event;

/**
 * 文档分享结束的事件
 */
public class DocShareStopEvent {
    private String imageAddress;
    private int docCount;

    public DocShareStopEvent(String imageAddress, int docCount) {
        this.imageAddress = imageAddress;
        this.docCount = docCount;
    }

    public int getDocCount() {
        return docCount;
    }

    public String getImageAddress() {
        return imageAddress;
    }
}
