/*
 * Handles a password reset result in ResetPasswordActivity. The loading dialog is dismissed first
 * in both branches, then a success toast or a failure toast is shown.
 */
package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.R;

class ResetPasswordResultCallback implements
		net.solreren.wecare.callback.RequestCallback {

	final ResetPasswordActivity activity;

	ResetPasswordResultCallback(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String errorMessage) {
		activity.loadingDialog.dismiss();
		if (success) {
			Toast.makeText(activity, R.string.change_password_success,
					Toast.LENGTH_SHORT).show();

		} else {
			// A null errorMessage falls back to the fixed failed-to-reset text; any other value is
			// mapped to display text by ErrorMessages.
			String message = errorMessage == null ? activity
					.getString(R.string.failed_to_reset_password)
					: net.solreren.wecare.bitmap.ErrorMessages
							.getErrorMessage(activity, errorMessage);
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}
}
