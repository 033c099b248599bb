/*
 * Positive button of the fence delete dialog. It passes the position captured when the row was
 * swiped to ElecFenceActivity.deleteFence.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class ElecFenceDeleteConfirmListener implements DialogInterface.OnClickListener {

    final ElecFenceSwipeCallback callback;
    final int position;

    ElecFenceDeleteConfirmListener(ElecFenceSwipeCallback callback, int position) {
        super();
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.deleteFence(position);
    }
}
