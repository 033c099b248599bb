/*
 * On the UI thread, asks the server to reload devices. It reaches MainActivity through
 * MainSyncCallback and MainQueryResultRunnable, and MainSyncDoneCallback gets the result.
 */
package net.solreren.wecare.activity;

import net.solreren.wecare.callback2.ServerApiClient;

class MainSyncRunnable implements Runnable {

    final MainSyncCallback parent;

    MainSyncRunnable(MainSyncCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ServerApiClient.getInstance(this.parent.parent.parent.activity).reloadDevice(this.parent.parent.parent.activity, new MainSyncDoneCallback(this));
    }
}
