package net.solreren.wecare.activity;

import android.view.View;

/**
 * The refresh button sends a track command rather than reloading the screen.
 */
class LocationGoogleMapRefreshClickListener implements View.OnClickListener {

    final LocationGoogleMapActivity activity;

    LocationGoogleMapRefreshClickListener(LocationGoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.sendTrackCommand();
    }
}
