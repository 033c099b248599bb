/*
 * On each connectivity change broadcast, refreshes the activity's stored connectivity manager and
 * active network, then shows or hides the activity's network dialog to match.
 */
package net.solreren.wecare.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

class ConnectivityChangeReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	ConnectivityChangeReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			this.activity.connectivityManager = (ConnectivityManager)this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			this.activity.networkInfo = this.activity.connectivityManager.getActiveNetworkInfo();
			// A null active network counts as offline. The dialog is dismissed only while it is
			// showing and shown only while it is hidden, and a missing dialog is skipped either
			// way.
			if (this.activity.networkInfo != null && this.activity.networkInfo.isAvailable()) {
				this.activity.networkInfo.getType();
				if (this.activity.networkDialog != null && this.activity.networkDialog.isShowing()) {
					this.activity.networkDialog.dismiss();
				}
			} else if (this.activity.networkDialog != null && !this.activity.networkDialog.isShowing()) {
				this.activity.networkDialog.show();
			}
		}

	}
}
