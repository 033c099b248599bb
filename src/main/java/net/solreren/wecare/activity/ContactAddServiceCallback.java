/*
 * Group callback handed over when a new contact is added to the group; its result is received but
 * not acted on.
 */
package net.solreren.wecare.activity;

import net.solreren.wecare.service.GroupCallback;

class ContactAddServiceCallback implements GroupCallback {

    private final ContactSaveCallback parent;

    ContactAddServiceCallback(ContactSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result) {
        // no-op
    }
}
