/*
 * Handles each poll result for LocationGoogleMapActivity. After 45 seconds from waitStartTime, it
 * stops polling with false. Before that, on success, each position for the current device phone
 * with a time different from lastPosition is stored and posts LocationGoogleMapPositionUpdater.
 */
package net.solreren.wecare.activity;

import java.util.ArrayList;

import net.solreren.wecare.bean.Position;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback.ListCallback;

class LocationGoogleMapPositionListener implements ListCallback {

    final LocationGoogleMapActivity activity;

    LocationGoogleMapPositionListener(LocationGoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, ArrayList positions) {
        long now = System.currentTimeMillis();
        // Elapsed time is counted in whole seconds. For example, 44999 ms gives 44 and polling
        // continues, while 45000 ms stops it, even if the result holds a match.
        if ((now - this.activity.waitStartTime) / 1000L >= 45L) {
            this.activity.stopPolling(false);
        } else if (success) {
            for (int i = 0; i < positions.size(); ++i) {
                Position position = (Position) positions.get(i);
                // New means there is no lastPosition yet, or the candidate has a non-null time
                // that differs ignoring case.
                if (position.getWatchPhone().equals(AppPreferences.getDevicePhone(this.activity)) && (this.activity.lastPosition == null || position.getTime() != null && !position.getTime().equalsIgnoreCase(this.activity.lastPosition.getTime()))) {
                    this.activity.lastPosition = position;
                    // The runnable reads lastPosition when it runs, not when it was posted.
                    this.activity.runOnUiThread(new LocationGoogleMapPositionUpdater(this));
                }
            }
        }

    }
}
