/*
 * Holds a drawing colour as four strings, red, green, blue and transparency, together with a list
 * of XyInfo points. All values pass through the accessors as text with no parsing or range checks.
 */
package com.valrezo.ui.bean;

import java.util.ArrayList;

public class WhiteBoardInfo {

    String red;
    String green;
    String blue;
    String transparency;
    /**
     * Kept by reference from the setter; each XyInfo in it also carries its own r, g and b values.
     */
    ArrayList<XyInfo> arrayList;

    public ArrayList<XyInfo> getArrayList() {
        return arrayList;
    }

    public String getBlue() {
        return blue;
    }

    public String getGreen() {
        return green;
    }

    public String getRed() {
        return red;
    }

    public String getTransparency() {
        return transparency;
    }

    public void setArrayList(ArrayList<XyInfo> arrayList) {
        this.arrayList = arrayList;
    }

    public void setBlue(String blue) {
        this.blue = blue;
    }

    public void setGreen(String green) {
        this.green = green;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public void setTransparency(String transparency) {
        this.transparency = transparency;
    }

}
