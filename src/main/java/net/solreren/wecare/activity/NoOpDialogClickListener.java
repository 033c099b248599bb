/*
 * Dialog click handler that ignores the click and which button was pressed.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	NoOpDialogClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
