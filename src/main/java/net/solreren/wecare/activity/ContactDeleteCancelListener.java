/*
 * Negative button of the contact delete prompt. It redraws the whole list, so the row that was
 * swiped away shows again and nothing is deleted.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class ContactDeleteCancelListener implements DialogInterface.OnClickListener {

    final ContactSwipeCallback parent;

    ContactDeleteCancelListener(ContactSwipeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.adapter.notifyDataSetChanged();
    }
}
