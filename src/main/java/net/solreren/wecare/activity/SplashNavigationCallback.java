/*
 * Routes the user after a login result. Success looks up the devices linked to the signed-up phone
 * and opens MainActivity when there is at least one, or BindDeviceActivity when there are none.
 * Failure opens LoginActivity. Every branch finishes the splash activity.
 */
package net.solreren.wecare.activity;

import android.content.Intent;

import java.util.List;

class SplashNavigationCallback implements
		net.solreren.wecare.callback.LoginCallback {

	final SplashActivity activity;

	SplashNavigationCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String errorMessage) {
		if (success) {
			// The DeviceManager is created on first need and kept on the activity for later calls.
			if (activity.deviceManager == null) {
				activity.deviceManager = new net.solreren.wecare.service.DeviceManager(
						activity);
			}
			List devices = activity.deviceManager
					.findUserToDevices(net.solreren.wecare.bitmap.AppPreferences.getSignUpPhone(activity));
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			// A null list and an empty list are treated alike, as no bound device.
			if (devices == null || devices.size() == 0) {
				Intent intent = new Intent(
						activity,
						BindDeviceActivity.class);
				// Sets the last_activity extra to SplashActivity for the started screen to read.
				intent.putExtra("last_activity",
						"SplashActivity");
				activity.startActivity(intent);
				activity.finish();
			} else {
				activity
						.startActivity(new Intent(
								activity,
								MainActivity.class));
				activity.finish();
			}
		} else {
			activity
					.startActivity(new Intent(activity,
							LoginActivity.class));
			activity.finish();
		}
	}
}
