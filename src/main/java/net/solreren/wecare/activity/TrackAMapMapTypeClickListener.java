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
		if (activity.aMap.getMapType() == 1) {
			activity.aMap
					.setMapType(2);
		} else if (activity.aMap.getMapType() == 2) {
			activity.aMap
					.setMapType(1);
		}
	}
}
