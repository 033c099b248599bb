/*
 * Opens a date picker from the track menu, starting at selectedDate read as year, month, day;
 * TrackAMapDateSetListener handles the date the user picks.
 */
package net.solreren.wecare.activity;

import android.app.DatePickerDialog;
import android.view.MenuItem;

class TrackAMapDateMenuListener implements MenuItem.OnMenuItemClickListener {

	final TrackAMapActivity activity;

	TrackAMapDateMenuListener(TrackAMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		new DatePickerDialog(activity,
				new TrackAMapDateSetListener(
				this), activity.selectedDate[0],
				activity.selectedDate[1], activity.selectedDate[2]).show();
		return true;
	}
}
