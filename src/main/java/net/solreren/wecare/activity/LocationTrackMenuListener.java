package net.solreren.wecare.activity;

import android.content.Intent;
import android.view.MenuItem;

class LocationTrackMenuListener implements MenuItem.OnMenuItemClickListener {

    final LocationAmapActivity activity;

    LocationTrackMenuListener(LocationAmapActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Returning true marks the click as consumed, so no further menu handling runs.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.startActivity(new Intent(activity, TrackAMapActivity.class));
        return true;
    }
}
