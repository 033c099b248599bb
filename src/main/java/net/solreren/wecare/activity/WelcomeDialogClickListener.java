/*
 * Click handler that shows the bind screen's welcome dialog, which must already be created.
 */
package net.solreren.wecare.activity;

import android.view.View;

class WelcomeDialogClickListener implements View.OnClickListener {
	final BindDeviceActivity activity;

	WelcomeDialogClickListener(BindDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.welcomeDialog.show();
	}
}
