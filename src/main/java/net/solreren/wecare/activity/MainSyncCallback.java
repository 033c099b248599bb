/*
 * After the group id has been sent to the server, a successful reply posts MainSyncRunnable to the
 * UI thread to reload devices. A failure does nothing.
 */
package net.solreren.wecare.activity;

import net.solreren.wecare.callback.RequestCallback;

class MainSyncCallback implements RequestCallback {

    final MainQueryResultRunnable parent;

    MainSyncCallback(MainQueryResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, String result) {
        if (success) {
            this.parent.parent.activity.runOnUiThread(new MainSyncRunnable(this));
        }

    }
}
