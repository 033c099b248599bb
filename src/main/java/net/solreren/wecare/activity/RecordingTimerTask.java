package net.solreren.wecare.activity;

import java.util.TimerTask;

/**
 * Ticks while a voice note is being recorded. Updates the countdown label
 * and, once 15 ticks have passed, stops the recorder and sends the clip.
 * Posts to the UI thread because Timer runs on a background thread and
 * touches TextView widgets.
 */
class RecordingTimerTask extends TimerTask {

    final ChatActivity activity;

    RecordingTimerTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With one tick per second starting at 0, ticks 0 to 14 show the countdown and the tick at
        // 15 stops and sends.
        if (activity.recordSeconds < 15) {
            activity.runOnUiThread(new CountdownTickRunnable(this));
        } else {
            activity.runOnUiThread(new RecordingTimeoutRunnable(this));
        }
    }
}
