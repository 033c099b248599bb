package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the instant-messaging SDK's voice recorder: records the microphone through
 * Android's MediaRecorder into an AMR file and, while recording, sends the handler the sound level
 * (0 to 13, as the message's what) ten times a second.
 */
public class VoiceRecorder {
    /** Returned by stopRecoding when no sound was recorded, as when the microphone is denied. */
    private static final int NO_RECORDING = -1011;
    private static final int TOP_LEVEL = 13;

    private final Handler handler;
    private MediaRecorder recorder;
    private volatile boolean recording;
    private long startTime;
    private File file;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Starts recording into a new file in the app's files folder (the app names no dir); returns its path. */
    public synchronized String startRecording(String dir, String chatId, Context context) throws IOException {
        discardRecording();
        startTime = System.currentTimeMillis();
        File folder = new File(context.getFilesDir(), "voice");
        folder.mkdirs();
        file = new File(folder, getVoiceFileName(chatId));
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.prepare();
        recorder.start();
        recording = true;
        new Thread(this::reportLevels).start();
        return file.getAbsolutePath();
    }

    private void reportLevels() {
        while (true) {
            int level;
            synchronized (this) {
                if (!recording) {
                    return;
                }
                level = recorder.getMaxAmplitude() * TOP_LEVEL / 32767;
            }
            handler.sendEmptyMessage(level);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Stops the recorder; false when it had recorded nothing. */
    private boolean stop() {
        recording = false;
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

    /** Stops recording; returns its length in whole seconds, or NO_RECORDING with no sound. */
    public synchronized int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        if (!stop() || file.length() == 0) {
            file.delete();
            return NO_RECORDING;
        }
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    /** Stops recording and deletes the file. */
    public synchronized void discardRecording() {
        if (recorder != null) {
            stop();
            file.delete();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    /** Name of the file recorded for the chat. */
    public String getVoiceFileName(String chatId) {
        return chatId + startTime + ".amr";
    }
}
