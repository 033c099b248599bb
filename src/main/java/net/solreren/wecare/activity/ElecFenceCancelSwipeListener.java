/*
 * Negative button of the fence delete dialog. It redraws every row so the swiped one comes back
 * into view, and fenceList is left unchanged.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class ElecFenceCancelSwipeListener implements DialogInterface.OnClickListener {

    final ElecFenceSwipeCallback callback;

    ElecFenceCancelSwipeListener(ElecFenceSwipeCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.fenceAdapter.notifyDataSetChanged();
    }
}
