package net.solreren.wecare.activity;

import net.solreren.wecare.callback.LoginCallback;

class BindDeviceRefreshCallback implements LoginCallback {
	final BindDeviceActivity activity;

	BindDeviceRefreshCallback(BindDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String message) {
		// Only a successful result refreshes the activity. Failures are ignored.
		if (success) {
			this.activity.navigateToMain();
		}

	}
}
