/*
 * Drives the HRV ring count-up: message code 1 calls advanceProgress, which queues the next code 1
 * until the target is passed; other codes are ignored.
 */
package net.solreren.wecare.measure;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final HrvFragment hrvFragment;

    ProgressHandler(HrvFragment hrvFragment) {
        this.hrvFragment = hrvFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                hrvFragment.advanceProgress();
                break;
            default:

        }
        super.handleMessage(msg);
    }
}
