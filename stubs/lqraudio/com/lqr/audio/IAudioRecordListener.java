// Stand-in for LQRAudioRecord IAudioRecordListener: the recorder's tip-view steps, volume and result.
// Only onFinish must be implemented; the tip-view steps do nothing unless overridden.
package com.lqr.audio;

import android.net.Uri;

public interface IAudioRecordListener {
    default void initTipView() {
    }

    /** Seconds left before the maximum duration ends the recording. */
    default void setTimeoutTipView(int counter) {
    }

    default void setRecordingTipView() {
    }

    default void setAudioShortTipView() {
    }

    default void setCancelTipView() {
    }

    default void destroyTipView() {
    }

    default void onStartRecord() {
    }

    /** A kept recording: its file and its length in seconds. */
    void onFinish(Uri audioPath, int duration);

    /** Loudness of the input in dB, about 0 to 90. */
    default void onAudioDBChanged(int db) {
    }
}
