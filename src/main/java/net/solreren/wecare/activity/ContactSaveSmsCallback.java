/*
 * Request callback handed to the server SMS sync after a contact save; its result and message are
 * not used.
 */
package net.solreren.wecare.activity;

import net.solreren.wecare.callback.RequestCallback;

class ContactSaveSmsCallback implements RequestCallback {

    private final ContactSaveCallback parent;

    ContactSaveSmsCallback(ContactSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean result, String msg) {
        // no-op
    }
}
