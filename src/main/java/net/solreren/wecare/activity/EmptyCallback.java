package net.solreren.wecare.activity;

import net.solreren.wecare.callback.LoginCallback;

/**
 * Discards the contact sync result, and the bind flow does not wait for it.
 */
class EmptyCallback implements LoginCallback {
	final BindDeviceCallback parent;

	EmptyCallback(BindDeviceCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean success, String message) {
	}
}
