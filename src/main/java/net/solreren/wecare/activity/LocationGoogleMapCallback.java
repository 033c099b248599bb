/*
 * Handles the server's reply to a locate request on LocationGoogleMapActivity. On success it shows
 * infoLayout, hides detailLayout, sets the waiting title, records waitStartTime and starts
 * polling. On failure it makes the locate button clickable again.
 */
package net.solreren.wecare.activity;

import android.view.View;
import net.solreren.wecare.R;
import net.solreren.wecare.callback.ParamsCallback;

class LocationGoogleMapCallback implements ParamsCallback {

    final LocationGoogleMapActivity activity;

    LocationGoogleMapCallback(LocationGoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String result) {
        if (success) {
            if (this.activity.infoLayout != null) {
                this.activity.infoLayout.setVisibility(View.VISIBLE);
                this.activity.detailLayout.setVisibility(View.GONE);
            }

            this.activity.titleText.setText(R.string.server_waiting);
            // LocationGoogleMapPositionListener measures its 45-second cutoff from this value, so
            // it is set before polling starts.
            this.activity.waitStartTime = System.currentTimeMillis();
            this.activity.startPolling();
        } else if (this.activity.locateButton != null) {
            this.activity.locateButton.setClickable(true);
        }

    }
}
