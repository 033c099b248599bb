/*
 * Last step of the group-id chain. It receives the reloadDevice result and ignores it.
 */
package net.solreren.wecare.activity;

import net.solreren.wecare.callback.RequestCallback;

class MainSyncDoneCallback implements RequestCallback {

    final MainSyncRunnable parent;

    MainSyncDoneCallback(MainSyncRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, String result) {
    }
}
