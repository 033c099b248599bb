package net.solreren.wecare.activity;

import android.view.View;

/**
 * The refresh button requests a fresh position rather than reloading the screen.
 */
class LocationGoogleMapRefreshClickListener implements View.OnClickListener {

    final LocationGoogleMapActivity activity;

    LocationGoogleMapRefreshClickListener(LocationGoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestPosition();
    }
}
