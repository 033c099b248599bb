/*
 * Cancel handler for the swipe-delete dialog: it rebinds the whole list so the row that was swiped
 * aside but kept is drawn in place again.
 */
package net.solreren.wecare.measure;

import android.content.DialogInterface;

class DeleteCancelClickListener implements DialogInterface.OnClickListener {
    final SwipeDeleteCallback swipeCallback;

    DeleteCancelClickListener(SwipeDeleteCallback swipeCallback) {
        this.swipeCallback = swipeCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        swipeCallback.fragment.adapter.notifyDataSetChanged();
    }
}
