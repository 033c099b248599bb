/*
 * Each click toggles the route through trackOverlay and sets trackToggleButton to the hide icon
 * while the route is visible, or the show icon otherwise; with no overlay, clicks change nothing.
 */
package net.solreren.wecare.activity;

import android.view.View;

import net.solreren.wecare.R;

class TrackGoogleToggleClickListener implements View.OnClickListener {
	final TrackGoogleMapActivity activity;

	TrackGoogleToggleClickListener(TrackGoogleMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (this.activity.trackOverlay != null) {
			boolean visible = this.activity.trackOverlay.toggleRoute();
			this.activity.trackToggleButton
					.setImageResource(visible ?
							R.drawable.ico_toggle_hide
							: R.drawable.ico_toggle_show);
		}
	}
}
