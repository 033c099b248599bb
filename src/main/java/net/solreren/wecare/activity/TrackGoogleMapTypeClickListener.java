/*
 * Each click swaps the Google track map between type 1 and type 2, the library's normal and
 * satellite values; any other type is left unchanged.
 */
package net.solreren.wecare.activity;

import android.view.View;

class TrackGoogleMapTypeClickListener implements View.OnClickListener {
	final TrackGoogleMapActivity activity;

	TrackGoogleMapTypeClickListener(TrackGoogleMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (this.activity.googleMap.getMapType() == 1) {
			this.activity.googleMap.setMapType(2);
		} else if (this.activity.googleMap.getMapType() == 2) {
			this.activity.googleMap.setMapType(1);
		}
	}
}
