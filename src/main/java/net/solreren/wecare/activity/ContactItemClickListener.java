/*
 * Row click handler for the contact list. It opens the edit dialog for the tapped row by passing
 * that row's position.
 */
package net.solreren.wecare.activity;

import android.view.View;

import net.solreren.wecare.adapter.ContactRowClickListener;

class ContactItemClickListener implements ContactRowClickListener {

    final ContactsActivity activity;

    ContactItemClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v, int position) {
        activity.showEditDialog(position);
    }
}
