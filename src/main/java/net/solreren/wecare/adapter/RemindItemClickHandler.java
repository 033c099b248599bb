/*
 * Forwards a tap on a reminder row to its adapter's item listener with the holder's position at
 * tap time, so moved rows report their current position; without a listener the tap is ignored.
 */
package net.solreren.wecare.adapter;

import android.view.View;

class RemindItemClickHandler implements View.OnClickListener {
    final RemindMessageViewHolder holder;
    final RemindMessageRecycleViewAdapter adapter;

    RemindItemClickHandler(RemindMessageViewHolder holder, RemindMessageRecycleViewAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if(this.holder.adapter.onItemClickListener!=null){
            this.holder.adapter.onItemClickListener.onClick(view, this.holder.getAdapterPosition());
        }
    }
}
