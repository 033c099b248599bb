package net.solreren.wecare.activity;

import java.util.ArrayList;

import net.solreren.wecare.callback.ListCallback;
import net.solreren.wecare.callback.LoginCallback;

class BaseActivityListCallback implements ListCallback, LoginCallback {
	final BaseActivity activity;

	BaseActivityListCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, ArrayList list) {
		// A failed list request leaves the data as it is. Success refreshes with no extra
		// arguments.
		if (success) {
			this.activity.onStateChanged(success, new String[0]);
		}

	}

	/**
	 * The reply to the device reload of BaseActivity.onRemovedFromGroup, taken like a list reply.
	 */
	@Override
	public void onResult(boolean success, String message) {
		onResult(success, (ArrayList) null);
	}
}
