package net.solreren.wecare.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class HeartRateViewHolder extends RecyclerView.ViewHolder {

    final HeartRateItemAdapter adapter;
    TextView valueView;


    /**
     * Holds one value label; clicks are forwarded through HeartRateClickListener.
     */
    public HeartRateViewHolder(HeartRateItemAdapter adapter, View view){
        super(view);
        this.adapter=adapter;
        valueView=(TextView)view.findViewById(2131624357);
        view.setOnClickListener(new HeartRateClickListener(this,adapter));
    }
}
