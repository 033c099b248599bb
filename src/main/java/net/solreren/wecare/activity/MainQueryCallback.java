package net.solreren.wecare.activity;

import net.solreren.wecare.service.GroupCallback;

/**
 * Receives the id of the group created for a device and hands it to the UI thread with the IMEI.
 */
class MainQueryCallback implements GroupCallback {

    final MainActivity activity;
    final String imei;

    MainQueryCallback(MainActivity activity, String imei) {
        this.activity = activity;
        this.imei = imei;
    }

    @Override
    public void onResult(Object result) {
        this.activity.runOnUiThread(new MainQueryResultRunnable(this, result));
    }
}
