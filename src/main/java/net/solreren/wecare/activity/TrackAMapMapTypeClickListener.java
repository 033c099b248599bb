/*
 * Each click switches the AMap track map between normal and satellite; any other current map type
 * is left unchanged.
 */
package net.solreren.wecare.activity;

import android.view.View;

import com.amap.api.maps.AMap;

class TrackAMapMapTypeClickListener implements
		View.OnClickListener {

	final TrackAMapActivity activity;

	TrackAMapMapTypeClickListener(TrackAMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.map.getMapType() == AMap.MAP_TYPE_NORMAL) {
			activity.map
					.setMapType(AMap.MAP_TYPE_SATELLITE);
		} else if (activity.map.getMapType() == AMap.MAP_TYPE_SATELLITE) {
			activity.map
					.setMapType(AMap.MAP_TYPE_NORMAL);
		}
	}
}
