/*
 * Cancel button of the ECG delete dialog. It redraws all rows so the swiped record slides back,
 * and records is left as it was.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class HealthSwipeCancelListener implements DialogInterface.OnClickListener {

    final HealthSwipeCallback callback;

    HealthSwipeCancelListener(HealthSwipeCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.adapter.notifyDataSetChanged();
    }
}
