/*
 * Result callback held by an AlarmActivity. On success it shows a short sign-up-success toast. On
 * failure it shows nothing, and errorMessage is not read.
 */
package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.R;

class AlarmToastCallback implements net.solreren.wecare.callback.ParamsCallback {

	final AlarmActivity activity;

	AlarmToastCallback(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String errorMessage) {
		if (success) {
			Toast.makeText(activity, R.string.sign_up_success,
					Toast.LENGTH_SHORT).show();
		}
	}
}
