/*
 * One point with the user id, the x and y coordinates, red, green and blue values and a page
 * index, all kept as strings. No field is parsed or checked, so any of them may be null or
 * non-numeric.
 */
package com.valrezo.ui.bean;

public class XyInfo {
    private String userId;

    private String x;
    private String y;

    private String r;

    private String g;

    private String b;

    private String pageIndex;

    /**
     * The accessors are named Rcolor, Gcolor and Bcolor while the fields are r, g and b; this one
     * reads b.
     */
    public String getBcolor() {
        return b;
    }

    public String getGcolor() {
        return g;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getRcolor() {
        return r;
    }

    public String getUserId() {
        return userId;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public void setBcolor(String bcolor) {
        this.b = bcolor;
    }

    public void setGcolor(String gcolor) {
        this.g = gcolor;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRcolor(String rcolor) {
        this.r = rcolor;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setX(String x) {
        this.x = x;
    }

    public void setY(String y) {
        this.y = y;
    }

}
