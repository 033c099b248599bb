/*
 * Handles a picked date for the AMap track screen. It writes the date back into selectedDate, then
 * shows the stored track when positions exist for that day, or queries them otherwise.
 */
package net.solreren.wecare.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class TrackAMapDateSetListener implements DatePickerDialog.OnDateSetListener {

	final TrackAMapDateMenuListener menuListener;

	TrackAMapDateSetListener(TrackAMapDateMenuListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month,
			int day) {
		menuListener.activity.selectedDate[0] = year;
		menuListener.activity.selectedDate[1] = month;
		menuListener.activity.selectedDate[2] = day;
		// DatePicker months start at 0, so 1 is added and no zero padding is used: month 0 and day
		// 5 give y-1-5.
		String date = year + "-" + (month + 1) + "-" + day;
		if (menuListener.activity.positionService == null) {
			menuListener.activity.positionService = new net.solreren.wecare.service.PositionService(
					menuListener.activity);
		}
		// PositionService is created on first need; the count is taken for the signed-up phone and
		// this date string.
		int count = menuListener.activity.positionService.getStatusCount(
				net.solreren.wecare.bitmap.AppPreferences.getSignUpPhone(menuListener.activity), date);
		// A nonzero count draws the track directly; zero calls queryTrack instead.
		if (count != 0) {
			menuListener.activity.showTrack(date);
		} else {
			menuListener.activity.queryTrack(date);
		}
	}
}
