/*
 * Swipe support for the fence list. Dragging is refused. A swiped row is not deleted at once; it
 * opens a confirmation dialog whose buttons either delete the fence or put the row back.
 */
package net.solreren.wecare.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import net.solreren.wecare.R;
import net.solreren.wecare.view.AlertDialogHelper;

class ElecFenceSwipeCallback extends ItemTouchHelper.SimpleCallback {

    final ElecFenceActivity activity;

    ElecFenceSwipeCallback(ElecFenceActivity activity, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.activity = activity;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false rejects every move, so rows cannot be reordered by dragging.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read when the swipe ends and kept in the confirm listener, so it must
        // still point at the same fence when the user confirms.
        int position = viewHolder.getAdapterPosition();
        AlertDialogHelper.create(activity).setTitle(activity.getString(R.string.elec_fence)).setMessage(activity.getString(R.string.elec_fence_delete_confirmation_msg))
                .setNegativeButton(new ElecFenceCancelSwipeListener(this))
                .setPositiveButton(new ElecFenceDeleteConfirmListener(this, position))
                .show();
    }
}
