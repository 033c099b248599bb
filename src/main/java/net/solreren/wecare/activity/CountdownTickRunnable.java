/*
 * Runs on the UI thread once per timer tick. It writes the seconds left into recordTime, then
 * advances recordSeconds, the counter RecordingTimerTask compares with 15.
 */
package net.solreren.wecare.activity;

import net.solreren.wecare.R;

class CountdownTickRunnable implements Runnable {

    private final RecordingTimerTask task;

    CountdownTickRunnable(RecordingTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Show the seconds left before the auto-stop kicks in.
        task.activity.recordTime.setText(
                String.format(task.activity.getString(R.string.recoding_hint_second_format),
                        15 - task.activity.recordSeconds));
        // The counter is incremented after the label is drawn. The first tick, at 0, shows 15, and
        // the tick at 14 shows 1.
        task.activity.recordSeconds++;
    }
}
