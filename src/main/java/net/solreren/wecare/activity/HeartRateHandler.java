/*
 * Runs the heart rate screen's refresh cycle on the thread that created this Handler. Message 1
 * refreshes the display and, while playing is true, schedules playbackTask one second later. Any
 * other message is ignored.
 */
package net.solreren.wecare.activity;

import android.os.Handler;
import android.os.Message;

class HeartRateHandler extends Handler {

    final HeartRateActivity activity;

    HeartRateHandler(HeartRateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.refreshDisplay();
                if(activity.playing) {
                    this.postDelayed(activity.playbackTask, 1000);
                }
                break;
            default:
                break;
        }
    }

}
