/*
 * Menu handler that opens TrackGoogleMapActivity from the location screen. Returning true marks
 * the click as handled, so it is not passed on.
 */
package net.solreren.wecare.activity;

import android.content.Intent;
import android.view.MenuItem;

class LocationGoogleMapTrackMenuListener implements MenuItem.OnMenuItemClickListener {

    final LocationGoogleMapActivity activity;

    LocationGoogleMapTrackMenuListener(LocationGoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        this.activity.startActivity(new Intent(this.activity, TrackGoogleMapActivity.class));
        return true;
    }
}
