package net.solreren.wecare.activity;

import net.solreren.wecare.R;

class HeartRateTickRunnable implements Runnable {

    final HeartRateActivity activity;

    HeartRateTickRunnable(HeartRateActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * One tick shows the next sample. Once none remain and the state is finished, it flips
     * playing and resets the button. The loop continues only while measuring.
     */
    @Override
    public void run() {
        if (activity.playing) {
            if (activity.readEcgChunk()) {
                activity.advanceWindow();
            } else if (activity.bufferState.finished) {
                activity.playing = !activity.playing;
                activity.playButton.setImageResource(R.drawable.ic_heart_rate_start);
                activity.resetEcgState();
            }
            if (activity.playing) {
                activity.handler.sendEmptyMessage(1);
            }
        }
    }
}
