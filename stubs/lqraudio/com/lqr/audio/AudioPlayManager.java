// Stand-in for LQRAudioRecord AudioPlayManager: plays one audio file at a time with MediaPlayer.
package com.lqr.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class AudioPlayManager {

    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    private MediaPlayer player;
    private Uri playingUri;
    private IAudioPlayListener listener;

    private AudioPlayManager() {
    }

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    /** Stops what is playing (its listener gets onStop) and plays uri. */
    public void startPlay(Context context, final Uri uri, final IAudioPlayListener playListener) {
        stopPlay();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
        } catch (Exception e) {
            mediaPlayer.release();
            if (playListener != null) {
                playListener.onStop(uri);
            }
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (player == mediaPlayer) {
                    release();
                    if (playListener != null) {
                        playListener.onComplete(uri);
                    }
                }
            }
        });
        player = mediaPlayer;
        playingUri = uri;
        listener = playListener;
        mediaPlayer.start();
        if (playListener != null) {
            playListener.onStart(uri);
        }
    }

    public void stopPlay() {
        if (player == null) {
            return;
        }
        IAudioPlayListener stopped = listener;
        Uri uri = playingUri;
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
            // already stopped
        }
        release();
        if (stopped != null) {
            stopped.onStop(uri);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
        }
        player = null;
        playingUri = null;
        listener = null;
    }
}
