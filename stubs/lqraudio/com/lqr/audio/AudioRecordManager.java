// Stand-in for LQRAudioRecord AudioRecordManager: records voice messages with MediaRecorder (AMR) into
// the save path, counts down the last ten seconds of the maximum duration, reports the volume, and
// keeps, cancels or drops (shorter than a second) the recording when it stops.
package com.lqr.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

public class AudioRecordManager {

    private static final long TICK_MILLIS = 200;
    private static final int COUNTDOWN_SECONDS = 10;
    private static volatile AudioRecordManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int maxDurationSeconds = 60;
    private String savePath;
    private IAudioRecordListener listener;

    private MediaRecorder recorder;
    private File audioFile;
    private long startTime;
    private boolean cancelPending;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    private final Runnable hideTip = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.destroyTipView();
            }
        }
    };

    private AudioRecordManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioRecordManager.class) {
                if (instance == null) {
                    instance = new AudioRecordManager(context);
                }
            }
        }
        return instance;
    }

    public void setMaxVoiceDuration(int seconds) {
        this.maxDurationSeconds = seconds;
    }

    public void setAudioSavePath(String path) {
        this.savePath = path;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        if (recorder != null) {
            return;
        }
        handler.removeCallbacks(hideTip);
        cancelPending = false;
        if (listener != null) {
            listener.initTipView();
        }
        File dir = new File(savePath != null ? savePath : context.getCacheDir().getPath());
        dir.mkdirs();
        audioFile = new File(dir, System.currentTimeMillis() + ".amr");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(audioFile.getPath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            mediaRecorder.release();
            audioFile.delete();
            if (listener != null) {
                listener.destroyTipView();
            }
            return;
        }
        recorder = mediaRecorder;
        startTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onStartRecord();
            listener.setRecordingTipView();
        }
        handler.postDelayed(tick, TICK_MILLIS);
    }

    /** The finger left the record button: releasing now would cancel. */
    public void willCancelRecord() {
        if (recorder != null && !cancelPending) {
            cancelPending = true;
            if (listener != null) {
                listener.setCancelTipView();
            }
        }
    }

    /** The finger came back: releasing now keeps the recording. */
    public void continueRecord() {
        if (recorder != null && cancelPending) {
            cancelPending = false;
            if (listener != null) {
                int left = secondsLeft();
                if (left <= COUNTDOWN_SECONDS) {
                    listener.setTimeoutTipView(left);
                } else {
                    listener.setRecordingTipView();
                }
            }
        }
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        boolean stopped = stopRecorder();
        if (listener == null) {
            return;
        }
        if (cancelPending || !stopped) {
            audioFile.delete();
            listener.destroyTipView();
        } else if (elapsed < 1000) {
            audioFile.delete();
            listener.setAudioShortTipView();
            handler.postDelayed(hideTip, 1000);
        } else {
            listener.onFinish(Uri.fromFile(audioFile), (int) Math.min(maxDurationSeconds, (elapsed + 500) / 1000));
            listener.destroyTipView();
        }
    }

    /** Drops a recording that is still running. */
    public void destroyRecord() {
        if (recorder != null) {
            stopRecorder();
            audioFile.delete();
            if (listener != null) {
                listener.destroyTipView();
            }
        }
    }

    private boolean stopRecorder() {
        handler.removeCallbacks(tick);
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;
        return stopped;
    }

    private int secondsLeft() {
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        return (int) Math.max(0, maxDurationSeconds - elapsed / 1000);
    }

    private void onTick() {
        if (recorder == null) {
            return;
        }
        int left = secondsLeft();
        if (left <= 0) {
            cancelPending = false;
            stopRecord();
            return;
        }
        if (listener != null) {
            int amplitude = 0;
            try {
                amplitude = recorder.getMaxAmplitude();
            } catch (RuntimeException ignored) {
                // no reading this time
            }
            listener.onAudioDBChanged(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
            if (left <= COUNTDOWN_SECONDS && !cancelPending) {
                listener.setTimeoutTipView(left);
            }
        }
        handler.postDelayed(tick, TICK_MILLIS);
    }
}
