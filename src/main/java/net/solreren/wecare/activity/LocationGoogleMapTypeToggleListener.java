/*
 * Each click swaps the map type between the values 1 and 2. If the map holds any other type value,
 * the click changes nothing.
 */
package net.solreren.wecare.activity;

import android.view.View;

class LocationGoogleMapTypeToggleListener implements View.OnClickListener {

    final LocationGoogleMapActivity activity;

    LocationGoogleMapTypeToggleListener(LocationGoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.map.getMapType() == 1) {
            this.activity.map.setMapType(2);
        } else if (this.activity.map.getMapType() == 2) {
            this.activity.map.setMapType(1);
        }

    }
}
