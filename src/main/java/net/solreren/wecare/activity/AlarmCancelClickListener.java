/*
 * Dialog click listener that keeps a reference to its AlarmActivity; its onClick changes neither
 * the dialog nor the activity.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class AlarmCancelClickListener implements DialogInterface.OnClickListener {

	final AlarmActivity activity;

	AlarmCancelClickListener(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
