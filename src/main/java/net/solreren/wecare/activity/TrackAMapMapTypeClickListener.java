package net.solreren.wecare.activity;

import android.view.View;

class TrackAMapMapTypeClickListener implements
		View.OnClickListener {

	final TrackAMapActivity activity;

	TrackAMapMapTypeClickListener(TrackAMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Swaps types 1 and 2; any other type is left as is.
		if (activity.map.getMapType() == 1) {
			activity.map
					.setMapType(2);
		} else if (activity.map.getMapType() == 2) {
			activity.map
					.setMapType(1);
		}
	}
}
