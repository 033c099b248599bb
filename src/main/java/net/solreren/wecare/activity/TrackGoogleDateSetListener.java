/*
 * Handles a picked date for the Google track screen. It writes the date back into selectedDate,
 * then shows the stored track when positions exist for that day, or queries them otherwise.
 */
package net.solreren.wecare.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.service.PositionService;

class TrackGoogleDateSetListener implements DatePickerDialog.OnDateSetListener {
	final TrackGoogleDateMenuListener menuListener;

	TrackGoogleDateSetListener(TrackGoogleDateMenuListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		this.menuListener.activity.selectedDate[0] = year;
		this.menuListener.activity.selectedDate[1] = month;
		this.menuListener.activity.selectedDate[2] = day;
		// DatePicker months are 0-based, so 1 is added with no padding: month 0 and day 5 become
		// y-1-5.
		String date = year + "-" + (month + 1) + "-" + day;
		if (this.menuListener.activity.positionService == null) {
			this.menuListener.activity.positionService = new PositionService(this.menuListener.activity);
		}
		// The count is for the signed-up phone; nonzero draws the track at once, zero calls
		// queryTrack.
		if (this.menuListener.activity.positionService.getStatusCount(
				AppPreferences.getSignUpPhone(this.menuListener.activity),
				date) != 0) {
			this.menuListener.activity.showTrack(date);
		} else {
			this.menuListener.activity.queryTrack(date);
		}
	}
}
