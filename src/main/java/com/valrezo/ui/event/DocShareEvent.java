/*
 * Carries an image address string with a document index and count, all read-only after
 * construction.
 */
package com.valrezo.ui.event;

/**
 * 文档分享的事件
 */
public class DocShareEvent {
    private String imageAddress;
    private int docIndex;
    private int docCount;

    /**
     * Index comes before count; both are int, so passing them swapped still compiles.
     */
    public DocShareEvent(String imageAddress, int docIndex, int docCount) {
        this.imageAddress = imageAddress;
        this.docCount = docCount;
        this.docIndex = docIndex;
    }

    public int getDocCount() {
        return docCount;
    }

    public int getDocIndex() {
        return docIndex;
    }

    public String getImageAddress() {
        return imageAddress;
    }
}
