/*
 * Handles each poll result for LocationAmapActivity. Once 70 seconds have passed since
 * waitStartTime, it stops polling with false. Before that, on success, it stores each position for
 * the current device phone whose time differs from lastPosition, and posts
 * LocationAmapPositionUpdater for each one.
 */
package net.solreren.wecare.activity;

import java.util.ArrayList;

import net.solreren.wecare.bean.Position;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback.ListCallback;

class LocationAmapPositionListener implements ListCallback {

    final LocationAmapActivity activity;

    LocationAmapPositionListener(LocationAmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, ArrayList positions) {
        long now = System.currentTimeMillis();
        // Elapsed time is in whole seconds. For example, 69999 ms gives 69 and polling continues,
        // while 70000 ms gives 70 and polling stops. This check comes first, so a late result is
        // dropped even if it holds a match.
        if ((now - this.activity.waitStartTime) / 1000L >= 70L) {
            this.activity.stopPolling(false);
        } else if (success) {
            Position position;
            for (int i = 0; i < positions.size(); ++i) {
                position = (Position) positions.get(i);
                // A position counts as new if there is no lastPosition yet, or if its non-null
                // time differs ignoring case.
                if (position.getWatchPhone().equals(AppPreferences.getDevicePhone(this.activity)) && (this.activity.lastPosition == null || position.getTime() != null && !position.getTime().equalsIgnoreCase(this.activity.lastPosition.getTime()))) {
                    this.activity.lastPosition = position;
                    // Each match posts its own update. The runnable reads lastPosition when it
                    // runs, so it may show a later match.
                    this.activity.runOnUiThread(new LocationAmapPositionUpdater(this));
                }
            }
        }

    }
}
