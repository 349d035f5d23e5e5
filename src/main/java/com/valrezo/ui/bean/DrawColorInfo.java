package com.valrezo.ui.bean;

/**
 * A pen colour offered in the whiteboard's colour list.
 */
public class DrawColorInfo {
    private int color;

    public int getColor() {
        return color;
    }
}
