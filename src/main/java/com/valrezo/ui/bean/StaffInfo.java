/*
 * Describes one staff member for display: a name, a head image as a Bitmap, and flags for
 * connected, audio and host. The fields are set and read through plain accessors with no checks.
 * The flags start false and the name and image start null.
 */
package com.valrezo.ui.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class StaffInfo implements Serializable {
    private String name;
    private Bitmap headMap;
    private boolean isConnect;
    private boolean isAudio;
    private boolean isHost;

    public Bitmap getHeadMap() {
        return headMap;
    }

    public String getName() {
        return name;
    }

    public boolean isAudio() {
        return isAudio;
    }

    /**
     * Reads the isConnect field; both this getter and its setter say "Connected" while the field
     * does not.
     */
    public boolean isConnected() {
        return isConnect;
    }

    public boolean isHost() {
        return isHost;
    }

    public void setHeadMap(Bitmap headMap) {
        this.headMap = headMap;
    }

    /**
     * Setters take the setIsX form, while the getters are isX.
     */
    public void setIsAudio(boolean isAudio) {
        this.isAudio = isAudio;
    }

    public void setIsConnected(boolean isConnected) {
        isConnect = isConnected;
    }

    public void setIsHost(boolean isHost) {
        this.isHost = isHost;
    }

    public void setName(String name) {
        this.name = name;
    }
}
