/*
 * Click listener that passes every click, whichever view raised it, to LocationAmapActivity's
 * requestPosition method.
 */
package net.solreren.wecare.activity;

import android.view.View;

class LocationAmapClickListener implements View.OnClickListener {

    final LocationAmapActivity activity;

    LocationAmapClickListener(LocationAmapActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * All handling is in requestPosition.
     */
    @Override
    public void onClick(View view) {
        activity.requestPosition();
    }
}
