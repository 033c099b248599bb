package net.solreren.wecare.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class TrackAMapDateSetListener implements DatePickerDialog.OnDateSetListener {

	final TrackAMapDateMenuListener wrapper;

	TrackAMapDateSetListener(TrackAMapDateMenuListener wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month,
			int day) {
		wrapper.activity.selectedDate[0] = year;
		wrapper.activity.selectedDate[1] = month;
		wrapper.activity.selectedDate[2] = day;
		// The picker's month is zero-based, so year Y, month 2, day 5 gives "Y-3-5"; nothing is
		// zero-padded.
		String timeString = year + "-" + (month + 1) + "-" + day;
		if (wrapper.activity.positionService == null) {
			wrapper.activity.positionService = new net.solreren.wecare.service.PositionService(
					wrapper.activity);
		}
		int count = wrapper.activity.positionService.getStatusCount(
				net.solreren.wecare.bitmap.AppPreferences.getSignUpPhone(wrapper.activity), timeString);
		// Stored track is shown when any status records exist for that day; otherwise it is
		// queried.
		if (count != 0) {
			wrapper.activity.showTrack(timeString);
		} else {
			wrapper.activity.queryTrack(timeString);
		}
	}
}
