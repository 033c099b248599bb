/*
 * Each click shows or hides the drawn track through mapHelper and sets the button icon to match:
 * the hide icon while the track is shown, the show icon while it is hidden.
 */
package net.solreren.wecare.activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import net.solreren.wecare.R;

class TrackAMapToggleClickListener implements
		View.OnClickListener {

	final TrackAMapActivity activity;
	final FloatingActionButton button;

	TrackAMapToggleClickListener(TrackAMapActivity activity,
			FloatingActionButton button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onClick(View view) {
		// Until mapHelper exists, clicks change nothing.
		if (activity.mapHelper != null) {
			boolean trackShown = activity.mapHelper
					.toggleTrack();
			this.button
					.setImageResource(trackShown ? R.drawable.ico_toggle_hide
							: R.drawable.ico_toggle_show);
		}
	}
}
