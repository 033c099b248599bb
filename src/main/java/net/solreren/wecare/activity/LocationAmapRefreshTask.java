/*
 * Timer job for LocationAmapActivity. Each run asks ServerApiClient for the latest data and hands
 * the reply to a LocationAmapTaskPositionListener; it runs on the Timer's thread.
 */
package net.solreren.wecare.activity;

import java.util.TimerTask;

import net.solreren.wecare.callback2.ServerApiClient;

class LocationAmapRefreshTask extends TimerTask {

    final LocationAmapActivity activity;

    LocationAmapRefreshTask(LocationAmapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        ServerApiClient.getInstance(activity).syncLatestData(activity, new LocationAmapTaskPositionListener(this));
    }
}
