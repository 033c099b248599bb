/*
 * Holds the single text view of a row, tv_item_name_heart_rate, for the adapter to fill, and sends
 * taps on the whole row through HeartRateClickListener.
 */
package net.solreren.wecare.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.solreren.wecare.R;

class HeartRateViewHolder extends RecyclerView.ViewHolder {

    final HeartRateItemAdapter adapter;
    TextView valueView;


    public HeartRateViewHolder(HeartRateItemAdapter adapter, View view){
        super(view);
        this.adapter=adapter;
        valueView=(TextView)view.findViewById(R.id.tv_item_name_heart_rate);
        view.setOnClickListener(new HeartRateClickListener(this,adapter));
    }
}
