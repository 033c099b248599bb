/*
 * Holds the title, value and status views of a health row for the adapter to fill, and sends taps
 * on the whole row through HRVClickListener.
 */
package net.solreren.wecare.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.solreren.wecare.R;

class HRVViewHolder extends RecyclerView.ViewHolder {

    final HRVRecyclerViewAdapter adapter;
    TextView titleView;
    TextView valueView;
    TextView statusView;

    public HRVViewHolder(HRVRecyclerViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.item_health_title);
        valueView = (TextView) view.findViewById(R.id.item_health_value);
        // statusView is the view with id item_health_unit, the same view that ECGViewHolder hides.
        statusView = (TextView) view.findViewById(R.id.item_health_unit);

        view.setOnClickListener(new HRVClickListener(this, adapter));
    }
}
