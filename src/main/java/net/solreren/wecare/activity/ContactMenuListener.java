/*
 * Menu item handler that asks the contacts activity to save the contact being edited and returns
 * true to consume the click.
 */
package net.solreren.wecare.activity;

import android.view.MenuItem;

class ContactMenuListener implements MenuItem.OnMenuItemClickListener {

    final ContactsActivity activity;

    ContactMenuListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.saveContact();
        return true;
    }
}
