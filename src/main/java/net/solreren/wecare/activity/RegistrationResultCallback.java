/*
 * Handles a registration result for an outer RegistrationCallback and uses that callback's
 * activity for the dialog, strings and toasts. The loading dialog is closed first in every case,
 * then a success or failure toast follows.
 */
package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.R;

class RegistrationResultCallback implements net.solreren.wecare.callback.RegisterCallback {

	final RegistrationCallback parent;

	RegistrationResultCallback(RegistrationCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean success, String errorMessage) {
		parent.activity.loadingDialog.dismiss();
		if (success) {
			Toast.makeText(parent.activity, R.string.sign_up_success,
					Toast.LENGTH_SHORT).show();

		} else {
			// A null errorMessage falls back to the fixed failed-to-save text; any other value is
			// turned into display text by ErrorMessages.
			String message = errorMessage == null ? parent.activity
					.getString(R.string.failed_to_save_user_info)
					: net.solreren.wecare.bitmap.ErrorMessages
							.getErrorMessage(parent.activity,
									errorMessage);

			Toast.makeText(parent.activity, message, Toast.LENGTH_SHORT).show();
		}
	}
}
