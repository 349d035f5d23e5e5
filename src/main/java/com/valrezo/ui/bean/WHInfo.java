package com.valrezo.ui.bean;

/**
 * Width and height of a shared document page, kept per page index.
 */
public class WHInfo {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
