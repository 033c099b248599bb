package net.solreren.wecare.activity;

import android.content.DialogInterface;

/**
 * Button listener that takes no action for any button.
 */
class AlarmDialogClickListener implements DialogInterface.OnClickListener {

	final AlarmActivity activity;

	AlarmDialogClickListener(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
