/*
 * Positive button of the contact delete prompt. It passes the adapter position captured at swipe
 * time to the activity's deleteContact, which starts the removal of that row.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class ContactDeleteConfirmListener implements DialogInterface.OnClickListener {

    final ContactSwipeCallback parent;
    final int adapterPosition;

    ContactDeleteConfirmListener(ContactSwipeCallback parent, int adapterPosition) {
        this.parent = parent;
        this.adapterPosition = adapterPosition;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.deleteContact(adapterPosition);
    }
}
