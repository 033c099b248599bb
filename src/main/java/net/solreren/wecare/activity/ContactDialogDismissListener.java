/*
 * Click handler that closes the activity's contact dialog. activity.dialog must already exist when
 * the click arrives.
 */
package net.solreren.wecare.activity;

import android.view.View;

class ContactDialogDismissListener implements View.OnClickListener {

    final ContactsActivity activity;

    ContactDialogDismissListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
