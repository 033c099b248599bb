/*
 * Swipe handling for the heart-rate list: rows cannot be moved, and a swipe opens a confirmation
 * dialog whose buttons either delete the record or redraw the list.
 */
package net.solreren.wecare.measure;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import net.solreren.wecare.R;

class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {
    final HeartRateListFragment fragment;

    SwipeDeleteCallback(HeartRateListFragment fragment, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.fragment = fragment;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Refusing every move means rows are never reordered.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is taken now and passed to the confirm handler, which removes the record at
        // that index when OK is pressed.
        final int position = viewHolder.getAdapterPosition();
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(fragment.getActivity().getString(R.string.title_carefully))
                .setMessage(fragment.getActivity().getString(R.string.heart_rate_delete_tip))
                .setPositiveButton(R.string.button_ok, new DeleteConfirmClickListener(this, position))
                .setNegativeButton(R.string.button_cancel, new DeleteCancelClickListener(this)).create().show();
    }
}
