/*
 * Saves the map provider name to preferences when a button in the map radio group is checked:
 * map_amap stores "AMap" and map_google stores "googleMap".
 */
package net.solreren.wecare.activity;

import android.widget.RadioGroup;

import net.solreren.wecare.R;

class SwitchMapCheckListener implements
		RadioGroup.OnCheckedChangeListener {

	final SwitchMapActivity activity;

	SwitchMapCheckListener(SwitchMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id, including -1 when the group is cleared, stores nothing.
		switch (checkedId) {
		case R.id.map_amap:
			net.solreren.wecare.bitmap.AppPreferences
					.setMapName(this.activity, "AMap");
			break;
		case R.id.map_google:
			net.solreren.wecare.bitmap.AppPreferences
					.setMapName(this.activity, "googleMap");
			break;
		}
	}
}
