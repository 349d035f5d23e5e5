// Stand-in for LQRAudioRecord IAudioPlayListener: playback started, stopped early, or played to the end.
package com.lqr.audio;

import android.net.Uri;

public interface IAudioPlayListener {
    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
