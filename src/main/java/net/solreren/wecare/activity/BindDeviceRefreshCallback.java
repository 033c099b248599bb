/*
 * Moves the bind screen on to the main screen once a refresh request succeeds, and leaves the
 * screen where it is when the request fails.
 */
package net.solreren.wecare.activity;

import net.solreren.wecare.callback.RequestCallback;

class BindDeviceRefreshCallback implements RequestCallback {
	final BindDeviceActivity activity;

	BindDeviceRefreshCallback(BindDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String message) {
		if (success) {
			this.activity.navigateToMain();
		}

	}
}
