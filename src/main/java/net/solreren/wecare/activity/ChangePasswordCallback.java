package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.R;

class ChangePasswordCallback implements
		net.solreren.wecare.callback.PasswordChangeCallback {

	final ChangePasswordActivity activity;

	ChangePasswordCallback(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String errorMessage) {
		// The dialog closes first, on either outcome. A refusal's reason was already shown by the
		// reply handler, which passes null here.
		activity.loadingDialog.dismiss();
		if (success) {
			Toast.makeText(activity, R.string.change_password_success,
					Toast.LENGTH_SHORT).show();
			activity.finish();
		} else if (errorMessage != null) {
			Toast.makeText(activity, net.solreren.wecare.bitmap.ErrorMessages
					.getErrorMessage(activity, errorMessage), Toast.LENGTH_SHORT).show();
		}
	}
}
