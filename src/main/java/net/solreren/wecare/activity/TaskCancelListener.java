/*
 * When the dialog it is attached to is cancelled, for example by back or an outside tap, stops the
 * API client's timer and touches nothing else.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class TaskCancelListener implements DialogInterface.OnCancelListener {
	final net.solreren.wecare.callback2.ServerApiClient client;
	final BindDeviceActivity activity;

	TaskCancelListener(BindDeviceActivity activity, net.solreren.wecare.callback2.ServerApiClient client) {
		this.activity = activity;
		this.client = client;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.client.stopTimer();
	}
}
