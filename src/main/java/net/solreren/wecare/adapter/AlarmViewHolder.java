/*
 * Holds the title, subtitle, time and checkbox views of one alarm row and wires its clicks: a tap
 * on the row goes to the adapter's row listener, and a tap on the checkbox goes to
 * AlarmCheckListener.
 */
package net.solreren.wecare.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import net.solreren.wecare.R;

class AlarmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final AlarmRecycleViewAdapter adapter;


    public TextView titleText;
    public TextView subtitleText;
    public TextView valueText;
    public CheckBox checkBox;

    public AlarmViewHolder(AlarmRecycleViewAdapter adapter, View view){
        super(view);
        this.adapter = adapter;
        this.titleText = (TextView)view.findViewById(R.id.item_alarm_title);
        this.subtitleText = (TextView)view.findViewById(R.id.item_alarm_subtitle);
        this.valueText = (TextView)view.findViewById(R.id.item_alarm_time);
        this.checkBox = (CheckBox)view.findViewById(R.id.item_alarm_checkBox);
        // The listener is read from the adapter at click time, so one set after this holder was
        // built still gets the click.
        view.setOnClickListener(this);
        this.checkBox.setOnClickListener(new AlarmCheckListener(this, adapter));
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is ignored.
        if(adapter.onItemClickListener!=null){
            adapter.onItemClickListener.onClick(v, this.getAdapterPosition());
        }
    }


}
