package net.solreren.wecare.activity;

import android.content.DialogInterface;

class TaskCancelListener implements DialogInterface.OnCancelListener {
	final net.solreren.wecare.callback2.ServerApiClient callback;
	final BindDeviceActivity activity;

	TaskCancelListener(BindDeviceActivity activity, net.solreren.wecare.callback2.ServerApiClient callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling the dialog, for example with back or an outside touch, also stops the
		// client's timer.
		this.callback.stopTimer();
	}
}
