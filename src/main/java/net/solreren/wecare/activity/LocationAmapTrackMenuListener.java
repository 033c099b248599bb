/*
 * Opens TrackAMapActivity from both a menu item and a view click, so the two entry points reach
 * the same screen.
 */
package net.solreren.wecare.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

class LocationAmapTrackMenuListener implements MenuItem.OnMenuItemClickListener, View.OnClickListener {

    final LocationAmapActivity activity;

    LocationAmapTrackMenuListener(LocationAmapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.startActivity(new Intent(activity, TrackAMapActivity.class));
        // Returning true marks the menu click as handled.
        return true;
    }

    /**
     * The track button opens the same screen as the menu item.
     */
    @Override
    public void onClick(View view) {
        onMenuItemClick(null);
    }
}
