/*
 * Floating button handler. When the activity's hasOwnContact flag is set it opens the edit dialog
 * with -1, meaning no existing row. Otherwise it shows the activity's alert.
 */
package net.solreren.wecare.activity;

import android.view.View;

class ContactFabClickListener implements View.OnClickListener {

    final ContactsActivity activity;

    ContactFabClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasOwnContact) {
            activity.showEditDialog(-1);
        } else {
            activity.showAlert();
        }
    }
}
