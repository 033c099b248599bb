/*
 * Holds a health-list row that shows only its title: the value and unit views are hidden once, at
 * creation, and kept private. It records the title's colours before any bind changes them, and
 * sends taps on the row through ECGClickListener.
 */
package net.solreren.wecare.adapter;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.solreren.wecare.R;

class ECGViewHolder extends RecyclerView.ViewHolder {

    final ECGRecyclerViewAdapter adapter;
    TextView titleView;
    // The title's colours from the layout, which a row bound again without a finding gets back.
    final ColorStateList titleColors;
    private TextView valueView;
    private TextView unitView;

    public ECGViewHolder(ECGRecyclerViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.item_health_title);
        titleColors = titleView.getTextColors();
        valueView = (TextView) view.findViewById(R.id.item_health_value);
        unitView = (TextView) view.findViewById(R.id.item_health_unit);
        unitView.setVisibility(View.GONE);
        valueView.setVisibility(View.GONE);

        view.setOnClickListener(new ECGClickListener(this, adapter));
    }
}
