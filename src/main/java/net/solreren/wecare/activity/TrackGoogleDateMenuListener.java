/*
 * Opens a date picker from the Google track menu, starting at selectedDate as year, month, day;
 * TrackGoogleDateSetListener receives the picked date.
 */
package net.solreren.wecare.activity;

import android.app.DatePickerDialog;
import android.view.MenuItem;

class TrackGoogleDateMenuListener implements MenuItem.OnMenuItemClickListener {
	final TrackGoogleMapActivity activity;

	TrackGoogleDateMenuListener(TrackGoogleMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		new DatePickerDialog(this.activity, 
				new TrackGoogleDateSetListener(this), this.activity.selectedDate[0], this.activity.selectedDate[1], this.activity.selectedDate[2])
				.show();
		return true;
	}
}
