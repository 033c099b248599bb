/*
 * Group callback passed when a deleted contact is removed from the group; it takes the result but
 * does nothing with it.
 */
package net.solreren.wecare.activity;

import net.solreren.wecare.service.GroupCallback;

class ContactDeleteServiceCallback implements GroupCallback {

    private final ContactDeleteResultCallback parent;

    ContactDeleteServiceCallback(ContactDeleteResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result) {
        // no-op
    }
}
