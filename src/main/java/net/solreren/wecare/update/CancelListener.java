/*
 * When the progress dialog is cancelled, marks the download cancelled so its loop stops, and sends
 * message 5.
 */
package net.solreren.wecare.update;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
	final UpdateChecker checker;
	CancelListener(UpdateChecker checker) {
		this.checker=checker;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		checker.cancelled = true;
		checker.handler.sendEmptyMessage(5);
	}
}
