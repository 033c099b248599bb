/*
 * Handles a device bind result. On success it shows a toast, starts a contact sync with the
 * returned message, hides the loading dialog if it is showing, shows a second toast and asks the
 * activity to recheck the device status. On failure it only hides the dialog.
 */
package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.R;
import net.solreren.wecare.callback.RequestCallback;

class BindDeviceCallback implements RequestCallback {
	final String imei;
	final net.solreren.wecare.callback2.ServerApiClient client;
	final BindDeviceActivity activity;

	BindDeviceCallback(BindDeviceActivity activity, String imei,
			net.solreren.wecare.callback2.ServerApiClient client) {
		this.activity = activity;
		this.imei = imei;
		this.client = client;
	}

	@Override
	public void onResult(boolean success, String message) {
		if (success) {

			Toast.makeText(this.activity, R.string.bind_success, Toast.LENGTH_SHORT).show();

			// The sync's outcome goes to EmptyCallback, which ignores it.
			this.client.syncContacts(this.activity, message, new EmptyCallback(this));

			if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.dismiss();
			}

			if (success) {
				Toast.makeText(this.activity, R.string.sign_up_success, Toast.LENGTH_SHORT).show();
			}

			this.activity.checkDeviceStatus();
		} else if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
			this.activity.loadingDialog.dismiss();
		}


	}
}
