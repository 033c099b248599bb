package net.solreren.wecare.activity;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
	final BindDeviceActivity activity;

	ShowDialogClickListener(BindDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Shows the activity's existing option dialog instead of building one per click.
		this.activity.alertDialog.show();
	}
}
