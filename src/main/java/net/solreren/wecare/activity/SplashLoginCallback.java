package net.solreren.wecare.activity;

import android.content.Intent;
import android.widget.Toast;

class SplashLoginCallback implements net.solreren.wecare.callback.RequestCallback {

	final SplashActivity activity;
	final String prefix;
	final String text;
	final String suffix;

	SplashLoginCallback(SplashActivity activity, String prefix, String text,
			String suffix) {
		this.activity = activity;
		this.prefix = prefix;
		this.text = text;
		this.suffix = suffix;
	}

	@Override
	public void onResult(boolean success, String errorMessage) {
		if (success) {
			// text must be at least as long as prefix or substring throws; prefix "ab" with text
			// "abcd" passes "cd".
			activity.continueLogin(prefix,
					text.substring(prefix
							.length()), suffix);
		} else {
			// On failure this returns to the login screen and closes itself.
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
