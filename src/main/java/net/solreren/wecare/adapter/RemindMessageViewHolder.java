/*
 * Finds the date, divider, time, content and sender views of one reminder row once, and sends taps
 * on the whole row to RemindItemClickHandler, which reports them to the adapter's listener.
 */
package net.solreren.wecare.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.solreren.wecare.R;

class RemindMessageViewHolder extends RecyclerView.ViewHolder {

    final RemindMessageRecycleViewAdapter adapter;

    TextView dateText;
    View divider;
    TextView timeText;
    TextView contentText;
    TextView senderText;

    public RemindMessageViewHolder(RemindMessageRecycleViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.dateText = (TextView)view.findViewById(R.id.remind_date_text);
        this.contentText = (TextView)view.findViewById(R.id.remind_content_text);
        this.timeText = (TextView)view.findViewById(R.id.remind_time_text);
        this.senderText = (TextView)view.findViewById(R.id.remind_sender_text);
        this.divider = view.findViewById(R.id.remind_divider);

        // The handler reads the listener from the adapter at tap time, so a listener set after the
        // rows exist still works.
        view.setOnClickListener(new RemindItemClickHandler(this, adapter));
    }
}
