/*
 * Login result handler for TestMainActivity: success shows a long "success" toast and opens
 * TestInterfaceActivity, while failure does nothing and errorMessage goes unread.
 */
package net.solreren.wecare.activity;

import android.content.Intent;
import android.widget.Toast;

class TestMainLoginCallback implements
		net.solreren.wecare.callback.LoginCallback {

	final TestMainActivity activity;

	TestMainLoginCallback(TestMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String errorMessage) {
		if (success) {
			Toast.makeText(activity, "success",
					Toast.LENGTH_LONG).show();
			activity.startActivity(new Intent(activity,
					TestInterfaceActivity.class));
		}
	}
}
