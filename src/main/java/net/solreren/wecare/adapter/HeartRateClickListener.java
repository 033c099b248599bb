/*
 * Passes a row tap as (view, adapter position) to the adapter's onItemClickListener; with no
 * listener set, the tap does nothing.
 */
package net.solreren.wecare.adapter;

import android.view.View;

class HeartRateClickListener implements View.OnClickListener {

    final HeartRateViewHolder holder;
    final HeartRateItemAdapter adapter;

    HeartRateClickListener(final HeartRateViewHolder holder,final HeartRateItemAdapter adapter){
        this.holder=holder;
        this.adapter=adapter;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.onItemClickListener != null) {
            holder.adapter.onItemClickListener.onItemClick(view, holder.getAdapterPosition());
        }
    }
}
