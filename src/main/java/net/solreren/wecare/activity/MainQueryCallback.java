package net.solreren.wecare.activity;

import net.solreren.wecare.service.GroupCallback;

/**
 * Receives a query result and hands it to the UI thread along with its key.
 */
class MainQueryCallback implements GroupCallback {

    final MainActivity activity;
    final String key;

    MainQueryCallback(MainActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onResult(Object result) {
        this.activity.runOnUiThread(new MainQueryResultRunnable(this, result));
    }
}
