/*
 * Forwards a row tap as (view, adapter position) to the adapter's onItemClickListener. The
 * listener is read at click time, and with none set the tap does nothing.
 */
package net.solreren.wecare.adapter;

import android.view.View;

class HRVClickListener implements View.OnClickListener {

    final HRVViewHolder holder;
    final HRVRecyclerViewAdapter adapter;

    HRVClickListener(final HRVViewHolder holder, final HRVRecyclerViewAdapter adapter) {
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
