/*
 * Holds the name, value and status text views of a row and is itself the row's click listener. On
 * a tap it passes the view and adapter position to the adapter's onItemClickListener, if one is
 * set.
 */
package net.solreren.wecare.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.solreren.wecare.R;

class FenceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final FenceRecyclerViewAdapter adapter;
    public TextView nameView;
    public TextView valueView;
    public TextView statusView;

    public FenceViewHolder(FenceRecyclerViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        nameView = (TextView) view.findViewById(R.id.fragment_healthy_developing_name);
        valueView = (TextView) view.findViewById(R.id.fragment_healthy_developing_value);
        statusView = (TextView) view.findViewById(R.id.fragment_healthy_developing_status);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so a listener set after the row was created still
        // receives the tap.
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
