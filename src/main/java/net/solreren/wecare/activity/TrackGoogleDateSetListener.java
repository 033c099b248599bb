package net.solreren.wecare.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.service.PositionService;

class TrackGoogleDateSetListener implements DatePickerDialog.OnDateSetListener {
	final TrackGoogleDateMenuListener wrapper;

	TrackGoogleDateSetListener(TrackGoogleDateMenuListener wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		this.wrapper.activity.selectedDate[0] = year;
		this.wrapper.activity.selectedDate[1] = month;
		this.wrapper.activity.selectedDate[2] = day;
		// Month becomes one-based in the key with no padding: year Y, month 0, day 7 gives
		// "Y-1-7".
		String timeString = year + "-" + (month + 1) + "-" + day;
		if (this.wrapper.activity.positionService == null) {
			this.wrapper.activity.positionService = new PositionService(this.wrapper.activity);
		}
		// Stored records for that day are shown directly; a zero count triggers queryTrack
		// instead.
		if (this.wrapper.activity.positionService.getStatusCount(
				AppPreferences.getSignUpPhone(this.wrapper.activity),
				timeString) != 0) {
			this.wrapper.activity.showTrack(timeString);
		} else {
			this.wrapper.activity.queryTrack(timeString);
		}
	}
}
