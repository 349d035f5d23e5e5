package com.valrezo.ui.event;

/**
 * 文档实例共享事件: a page of a shared document arrived, with its index, the page count and its image address.
 */
public class DocInstanseShareEvent {
    private int index;
    private int count;
    private String imageAddress;

    public DocInstanseShareEvent(int index, int count, String imageAddress) {
        this.index = index;
        this.count = count;
        this.imageAddress = imageAddress;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public String getImageAddress() {
        return imageAddress;
    }
}
