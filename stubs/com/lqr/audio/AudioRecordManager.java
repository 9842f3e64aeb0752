/*
 * Stand-in for the com.lqr.audio recorder library, which no registry serves: a small working
 * press-and-hold recorder on Android's MediaRecorder. Its own state and the main looper's clock
 * drive every listener call.
 */
package com.lqr.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class AudioRecordManager {
    private static final long TICK_MS = 200;
    /** Recordings shorter than this give the "too short" tip and no result. */
    private static final long MIN_MS = 1000;
    /** The last seconds before the limit show a countdown instead of the volume. */
    private static final int COUNTDOWN_SECONDS = 5;
    private static AudioRecordManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAudioRecordListener listener;
    private int maxSeconds = 60;
    private String savePath;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean cancelling;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = maxSeconds * 1000L - (SystemClock.elapsedRealtime() - startTime);
            if (left <= 0) {
                stopRecord();
                return;
            }
            if (!cancelling) {
                if (left <= COUNTDOWN_SECONDS * 1000L) {
                    listener.setTimeoutTipView((int) ((left + 999) / 1000));
                } else {
                    listener.onAudioDBChanged(recorder.getMaxAmplitude() / 800);
                }
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    private final Runnable dismissTip = () -> listener.destroyTipView();

    /** One recorder serves the whole app. */
    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    public void setMaxVoiceDuration(int seconds) {
        maxSeconds = seconds;
    }

    public void setAudioSavePath(String path) {
        savePath = path;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        if (recorder != null) {
            return;
        }
        handler.removeCallbacks(dismissTip);
        listener.destroyTipView();
        new File(savePath).mkdirs();
        file = new File(savePath, System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            destroyRecord();
            return;
        }
        recorder.start();
        startTime = SystemClock.elapsedRealtime();
        cancelling = false;
        listener.initTipView();
        listener.setRecordingTipView();
        listener.onStartRecord();
        handler.postDelayed(tick, TICK_MS);
    }

    /** The finger left the button: a release now drops the recording. */
    public void willCancelRecord() {
        if (recorder != null && !cancelling) {
            cancelling = true;
            listener.setCancelTipView();
        }
    }

    /** The finger came back onto the button. */
    public void continueRecord() {
        if (recorder != null && cancelling) {
            cancelling = false;
            listener.setRecordingTipView();
        }
    }

    /** Ends the recording: dropped when cancelled, refused when too short, else handed on. */
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Nothing was recorded yet: the file is dropped below as too short.
        }
        destroyRecord();
        if (cancelling) {
            file.delete();
            listener.destroyTipView();
        } else if (duration < MIN_MS) {
            file.delete();
            listener.setAudioShortTipView();
            handler.postDelayed(dismissTip, MIN_MS);
        } else {
            listener.destroyTipView();
            listener.onFinish(Uri.fromFile(file), (int) Math.min(duration / 1000, maxSeconds));
        }
    }

    /** Releases the recorder and stops the clock. */
    public void destroyRecord() {
        handler.removeCallbacks(tick);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
