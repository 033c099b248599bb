/*
 * Dialog button handler that opens the system Settings screen from the activity, whichever button
 * was pressed. The dialog itself is left untouched.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;
import android.content.Intent;

class OpenSettingsClickListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	OpenSettingsClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("android.settings.SETTINGS");
		this.activity.startActivity(intent);
	}
}
