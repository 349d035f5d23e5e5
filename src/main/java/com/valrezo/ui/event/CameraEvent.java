/*
 * Carries one boolean; the constructor's isOpen argument becomes the value getIsFront returns.
 */
package com.valrezo.ui.event;

/**
 * 摄像头切换
 */
public class CameraEvent {
    public CameraEvent(boolean isOpen) {
        this.isFront = isOpen;
    }

    public boolean getIsFront() {
        return isFront;
    }

    private boolean isFront;
}
