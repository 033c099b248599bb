/*
 * TimerTask that asks the server for the latest data on each run, on the timer's thread.
 * LocationGoogleMapTaskPositionListener handles the results and updates the activity's
 * lastPosition.
 */
package net.solreren.wecare.activity;

import java.util.TimerTask;

import net.solreren.wecare.callback2.ServerApiClient;

class LocationGoogleMapRefreshTask extends TimerTask {

    final LocationGoogleMapActivity activity;

    LocationGoogleMapRefreshTask(LocationGoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ServerApiClient.getInstance(this.activity).syncLatestData(this.activity, new LocationGoogleMapTaskPositionListener(this));
    }
}
