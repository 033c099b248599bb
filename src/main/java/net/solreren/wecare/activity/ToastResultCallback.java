package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.R;

class ToastResultCallback implements net.solreren.wecare.callback.RegisterCallback {

	final RegistrationCallback wrapper;

	ToastResultCallback(RegistrationCallback wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public void onResult(boolean success, String errorMessage) {
		// Dismissed first, on both outcomes.
		wrapper.activity.loadingDialog.dismiss();
		if (success) {
			Toast.makeText(wrapper.activity, R.string.sign_up_success,
					Toast.LENGTH_SHORT).show();

		} else {
			// A null error shows the generic save-failed text; any non-null value goes through
			// ErrorMessages for display.
			String message = errorMessage == null ? wrapper.activity
					.getString(R.string.failed_to_save_user_info)
					: net.solreren.wecare.bitmap.ErrorMessages
							.getErrorMessage(wrapper.activity,
									errorMessage);

			Toast.makeText(wrapper.activity, message, Toast.LENGTH_SHORT).show();
		}
	}
}
