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
     * isMeasuring and resets the button. The loop continues only while measuring.
     */
    @Override
    public void run() {
        if (!activity.isStopped) {
            if (activity.hasNextSample()) {
                activity.showNextSample();
            } else if (activity.state.finished) {
                activity.isMeasuring = !activity.isMeasuring;
                activity.measureButton.setImageResource(R.drawable.ic_heart_rate_start);
                activity.onMeasureFinished();
            }
            if (activity.isMeasuring) {
                activity.handler.sendEmptyMessage(1);
            }
        }
    }
}
