package net.solreren.wecare.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.solreren.wecare.R;

class ContactViewHolder extends RecyclerView.ViewHolder {
    final ContactListRecycleViewAdapter adapter;
    public TextView nameText;
    public TextView numberText;
    public TextView characterText;

    public ContactViewHolder(ContactListRecycleViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.nameText = (TextView) view.findViewById(R.id.doctor_name);
        this.numberText = (TextView) view.findViewById(R.id.doctor_number);
        // Looked up by a literal numeric id rather than an R constant, so the number must equal
        // the id generated for this view.
        this.characterText = (TextView) view.findViewById(2131624329);
    }
}
