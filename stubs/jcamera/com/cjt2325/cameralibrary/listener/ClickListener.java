// Stand-in for JCameraView's ClickListener: a tap on the left (back) button.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
