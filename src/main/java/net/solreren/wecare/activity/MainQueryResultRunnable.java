package net.solreren.wecare.activity;

import android.util.Log;

import net.solreren.wecare.callback2.ServerApiClient;

/**
 * Sends the new group id to the server under the device IMEI, then reloads devices.
 */
class MainQueryResultRunnable implements Runnable {

    final MainQueryCallback parent;
    final Object result;

    MainQueryResultRunnable(MainQueryCallback parent, Object result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        Log.i("dddd", "result:" + this.result);
        // A null result sends nothing. Any other result must be a String.
        if (this.result != null) {
            ServerApiClient.getInstance(this.parent.activity).sendImGroupId(this.parent.activity, this.parent.imei, (String) this.result, new MainSyncCallback(this));
        }

    }
}
