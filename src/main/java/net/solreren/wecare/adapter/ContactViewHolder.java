/*
 * Looks up the name, number and tip text views of one contact row once, so binding can set them
 * without searching the layout again; it adds no click handling.
 */
package net.solreren.wecare.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.solreren.wecare.R;

class ContactViewHolder extends RecyclerView.ViewHolder {
    final ContactListRecycleViewAdapter adapter;
    public TextView nameText;
    public TextView numberText;
    public TextView mainTipText;

    public ContactViewHolder(ContactListRecycleViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.nameText = (TextView) view.findViewById(R.id.doctor_name);
        this.numberText = (TextView) view.findViewById(R.id.doctor_number);
        this.mainTipText = (TextView) view.findViewById(R.id.tv_contact_secondary_tip);
    }
}
