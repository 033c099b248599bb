/*
 * When the group callback reports true, it asks the server to reload the device list. A false
 * result does nothing.
 */
package net.solreren.wecare.activity;

import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.GroupCallback;

class MainGroupFetchedCallback implements GroupCallback {

    final MainActivity activity;

    MainGroupFetchedCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // result must be a non-null Boolean for this cast and unboxing to work.
        if (((Boolean) result).booleanValue()) {
            ServerApiClient.getInstance(this.activity).reloadDevice(this.activity, new MainEmptyCallback(this));
        }

    }
}
