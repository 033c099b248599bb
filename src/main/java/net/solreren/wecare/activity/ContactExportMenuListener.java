/*
 * Sends the contact list to the server from a menu click. The stored device phone is read from
 * AppPreferences, and PhoneImeiRepository maps it to an IMEI. That IMEI goes to
 * ServerApiClient.syncContacts with a ContactExportCallback that toasts on success. Returns true
 * to consume the click.
 */
package net.solreren.wecare.activity;

import android.view.MenuItem;

import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.PhoneImeiRepository;

class ContactExportMenuListener implements MenuItem.OnMenuItemClickListener {

    final ContactsActivity activity;

    ContactExportMenuListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String devicePhone = AppPreferences.getDevicePhone(activity);
        // A fresh repository is built on each click to look up the IMEI for that phone.
        String imei = new PhoneImeiRepository(activity).getImeiByPhone(devicePhone);
        ServerApiClient.getInstance(activity).syncContacts(activity, imei,
                new ContactExportCallback(this));
        return true;
    }
}
