/*
 * Carries the country code, phone and password of one login attempt from SplashActivity to its
 * result. Success passes them on to continueLogin with the country code cut from the front of the
 * phone. Failure closes the loading dialog, toasts the mapped error and replaces the splash with
 * LoginActivity.
 */
package net.solreren.wecare.activity;

import android.content.Intent;
import android.widget.Toast;

class SplashLoginCallback implements net.solreren.wecare.callback.RequestCallback {

	final SplashActivity activity;
	final String countryCode;
	final String phone;
	final String password;

	SplashLoginCallback(SplashActivity activity, String countryCode, String phone,
			String password) {
		this.activity = activity;
		this.countryCode = countryCode;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public void onResult(boolean success, String errorMessage) {
		if (success) {
			// phone must be at least as long as countryCode or substring throws; "+86" with phone
			// "+8612345" passes "12345".
			activity.continueLogin(countryCode,
					phone.substring(countryCode
							.length()), password);
		} else {
			// The order is: dialog closed, error toasted, login screen started, then splash
			// finished, so Back does not return to the splash.
			activity.loadingDialog.dismiss();
			Toast.makeText(
					activity,
					net.solreren.wecare.bitmap.ErrorMessages
							.getErrorMessage(activity, errorMessage),
					Toast.LENGTH_SHORT).show();
			activity
					.startActivity(new Intent(
							activity,
							LoginActivity.class));
			activity.finish();
		}
	}
}
