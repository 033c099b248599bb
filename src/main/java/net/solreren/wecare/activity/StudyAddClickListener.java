/*
 * Handles the add button in StudyActivity. It looks up the current device's type and either shows
 * an unsupported-alarm notice or asks the first fragment to add an alarm.
 */
package net.solreren.wecare.activity;

import android.view.View;

import net.solreren.wecare.R;

class StudyAddClickListener implements View.OnClickListener {

	final StudyActivity activity;

	StudyAddClickListener(StudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.deviceManager == null) {
			activity.deviceManager = new net.solreren.wecare.service.DeviceManager(
					activity);
		}
		// Needs a stored device for the saved device phone, because the lookup result is used
		// directly.
		String product = activity.deviceManager
				.findDeviceByPhone(net.solreren.wecare.bitmap.AppPreferences.getDevicePhone(activity))
				.getDeviceType();
		// Type "205", compared ignoring case, gets a dialog with only a confirm button; every
		// other type casts fragments.get(0) to AlarmFragment.
		if ("205".equalsIgnoreCase(product)) {
			new android.support.v7.app.AlertDialog.Builder(activity)
					.setTitle(R.string.alarm_not_supportted)
					.setMessage(R.string.alarm_cannot_supportted)
					.setPositiveButton(R.string.confirm, null).create()
					.show();
		} else {
			((net.solreren.wecare.measure.AlarmFragment) activity.fragments.get(0))
					.addAlarm();
		}
	}
}
