/*
 * Handles the profile save result. It shares the finished flag with the photo callback, so the
 * loading dialog closes only when the second of the two results arrives.
 */
package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.R;
import net.solreren.wecare.callback.RequestCallback;

class UserInfoSaveCallback implements RequestCallback {
	final UserInfoActivity activity;

	UserInfoSaveCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String message) {
		// The dialog is dismissed by the second request that finishes
		if (this.activity.requestFinished) {
			this.activity.loadingDialog.dismiss();
		} else {
			// The flag is never cleared here, so it must be false when a new pair of requests
			// starts, or the first result closes the dialog.
			this.activity.requestFinished = true;
		}

		if (success) {
			Toast.makeText(this.activity, R.string.sign_up_success, Toast.LENGTH_SHORT).show();
		}

	}
}
