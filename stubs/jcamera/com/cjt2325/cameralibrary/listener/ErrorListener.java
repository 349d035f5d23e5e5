// Stand-in for JCameraView's ErrorListener: the camera failed, or recording lacks the audio permission.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
