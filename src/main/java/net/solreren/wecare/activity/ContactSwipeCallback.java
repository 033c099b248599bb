/*
 * Turns a swipe on a contact row into a delete prompt instead of removing the row at once. The
 * dialog's cancel button redraws the list, and its confirm button asks the activity to delete the
 * swiped position. Dragging rows to reorder them is turned off because onMove returns false.
 */
package net.solreren.wecare.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import net.solreren.wecare.R;
import net.solreren.wecare.view.AlertDialogHelper;

class ContactSwipeCallback extends ItemTouchHelper.SimpleCallback {

    final ContactsActivity activity;

    ContactSwipeCallback(ContactsActivity activity, int moveFlags, int swipeFlags) {
        super(moveFlags, swipeFlags);
        this.activity = activity;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read at swipe time and stored in the confirm listener, so it names the
        // row as it stood when swiped.
        final int position = viewHolder.getAdapterPosition();
        AlertDialogHelper.create(activity)
                .setTitle(activity.getString(R.string.dialog_delete_title))
                .setMessage(activity.getString(R.string.dialog_delete_desp))
                .setNegativeButton(new ContactDeleteCancelListener(this))
                .setPositiveButton(new ContactDeleteConfirmListener(this, position))
                .show();
    }
}
