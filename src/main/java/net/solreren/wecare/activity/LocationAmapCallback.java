/*
 * Handles the server's reply to a locate request on LocationAmapActivity. On success it shows the
 * loading view, sets the waiting text, records waitStartTime and starts polling. On failure it
 * makes the locate button clickable again so another request can be made.
 */
package net.solreren.wecare.activity;

import android.view.View;
import net.solreren.wecare.R;
import net.solreren.wecare.callback.ParamsCallback;

class LocationAmapCallback implements ParamsCallback {

    final LocationAmapActivity activity;

    LocationAmapCallback(LocationAmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String result) {
        if (success) {
            if (this.activity.loadingLayout != null) {
                this.activity.loadingLayout.setVisibility(View.VISIBLE);
                this.activity.timeRow.setVisibility(View.GONE);
            }

            this.activity.addressText.setText(R.string.server_waiting);
            // LocationAmapPositionListener measures its 70-second cutoff from this value, so it is
            // set before polling starts.
            this.activity.waitStartTime = System.currentTimeMillis();
            this.activity.startPolling();
        } else if (this.activity.locateButton != null) {
            this.activity.locateButton.setClickable(true);
        }

    }
}
