/*
 * Receives the result of the contact sync started after binding, and ignores both success and
 * failure.
 */
package net.solreren.wecare.activity;

import net.solreren.wecare.callback.RequestCallback;

class EmptyCallback implements RequestCallback {
	final BindDeviceCallback parent;

	EmptyCallback(BindDeviceCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean success, String message) {
	}
}
