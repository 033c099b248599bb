/*
 * Forwards a row tap as (view, adapter position) to the adapter's onItemClickListener and does
 * nothing when none is set. The position can be RecyclerView.NO_POSITION when the holder is not
 * bound.
 */
package net.solreren.wecare.adapter;

import android.view.View;

class ECGClickListener implements View.OnClickListener {

    final ECGViewHolder holder;
    final ECGRecyclerViewAdapter adapter;

    ECGClickListener(final ECGViewHolder holder, final ECGRecyclerViewAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.onItemClickListener != null) {
            holder.adapter.onItemClickListener.onItemClick(view, holder.getAdapterPosition());
        }
    }
}
