/*
 * Handles the update dialog's confirm button: closes the dialog and sends message 6, which reaches
 * the callback.
 */
package net.solreren.wecare.update;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker checker;
	ConfirmClickListener(UpdateChecker checker){
		this.checker=checker;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		checker.handler.sendEmptyMessage(6);
	}
}
