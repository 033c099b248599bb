/*
 * Group callback passed when an edited contact's number is replaced in the group; it receives the
 * result without acting on it.
 */
package net.solreren.wecare.activity;

import net.solreren.wecare.service.GroupCallback;

class ContactEditServiceCallback implements GroupCallback {

    private final ContactSaveCallback parent;

    ContactEditServiceCallback(ContactSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result) {
        // no-op
    }
}
