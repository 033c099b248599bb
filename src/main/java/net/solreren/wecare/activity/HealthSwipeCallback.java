/*
 * Swipe support for HealthActivity's ECG records. Moves are refused. A swipe opens an OK/Cancel
 * dialog: OK deletes the record at the swiped position, and Cancel redraws the list.
 */
package net.solreren.wecare.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import net.solreren.wecare.R;

class HealthSwipeCallback extends ItemTouchHelper.SimpleCallback {

    final HealthActivity activity;

    HealthSwipeCallback(HealthActivity activity, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.activity = activity;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is captured now and handed to HealthDeleteConfirmListener, so the list
        // order must not change before OK is pressed.
        int position = viewHolder.getAdapterPosition();
        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.ecg_title)).setMessage(activity.getString(R.string.ecg_file_delete_confirmation_msg)).setPositiveButton(R.string.ok, new HealthDeleteConfirmListener(this, position)).setNegativeButton(R.string.cancel, new HealthSwipeCancelListener(this)).create().show();
    }
}
