/*
 * Handles results from LocationGoogleMapRefreshTask. Unlike the polling listener, it has no
 * timeout and does not look at success: it scans any non-null list. Each newer position for the
 * current device phone becomes lastPosition and posts LocationGoogleMapTaskPositionUpdater to the
 * UI thread.
 */
package net.solreren.wecare.activity;

import java.util.ArrayList;

import net.solreren.wecare.bean.Position;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback.ListCallback;

class LocationGoogleMapTaskPositionListener implements ListCallback {

    final LocationGoogleMapRefreshTask parent;

    LocationGoogleMapTaskPositionListener(LocationGoogleMapRefreshTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, ArrayList positions) {
        if (positions != null) {
            Position position;
            for (int i = 0; i < positions.size(); ++i) {
                position = (Position) positions.get(i);
                // The match rule is the same as in the polling listener: the same watch phone, and
                // either no lastPosition or a different time, ignoring case.
                if (position.getWatchPhone().equals(AppPreferences.getDevicePhone(this.parent.activity)) && (this.parent.activity.lastPosition == null || position.getTime() != null && !position.getTime().equalsIgnoreCase(this.parent.activity.lastPosition.getTime()))) {
                    this.parent.activity.lastPosition = position;
                    this.parent.activity.runOnUiThread(new LocationGoogleMapTaskPositionUpdater(this));
                }
            }
        }

    }
}
