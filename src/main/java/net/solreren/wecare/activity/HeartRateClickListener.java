/*
 * Click listener that forwards every click, whichever view raised it, to
 * HeartRateActivity.togglePlayback.
 */
package net.solreren.wecare.activity;

import android.view.View;

class HeartRateClickListener implements View.OnClickListener {

    final HeartRateActivity activity;

    HeartRateClickListener(HeartRateActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * All handling is in togglePlayback.
     */
    @Override
    public void onClick(View v) {
        activity.togglePlayback();
    }
}
