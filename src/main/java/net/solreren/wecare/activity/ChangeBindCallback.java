package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.R;
import net.solreren.wecare.callback.RequestCallback;

/**
 * Result of a change of watch: the new watch has answered (the device list in that reply is
 * already stored), or polling gave up. Does for a change of watch what BindDeviceCallback does for
 * a first bind.
 */
class ChangeBindCallback implements RequestCallback {

	final ChangeBindActivity activity;
	/** The IM group of the device; a change of watch keeps it. */
	final String imGroup;

	ChangeBindCallback(ChangeBindActivity activity, String imGroup) {
		this.activity = activity;
		this.imGroup = imGroup;
	}

	@Override
	public void onResult(boolean success, String message) {
		if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
			this.activity.loadingDialog.dismiss();
		}
		if (success) {
			Toast.makeText(this.activity, R.string.bind_success, Toast.LENGTH_SHORT).show();
			// The new watch gets the phone book, as after a first bind; the sync result is not
			// waited for.
			net.solreren.wecare.callback2.ServerApiClient.getInstance(this.activity)
					.syncContacts(this.activity, message, null);
			this.activity.finish();
		}
	}
}
