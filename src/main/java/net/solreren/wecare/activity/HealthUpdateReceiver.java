/*
 * Reloads HealthActivity's records on every broadcast it receives. The intent is never inspected,
 * so the filter it is registered with decides what triggers a reload.
 */
package net.solreren.wecare.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HealthUpdateReceiver extends BroadcastReceiver {

    final HealthActivity activity;

    HealthUpdateReceiver(HealthActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadRecords();
    }
}
