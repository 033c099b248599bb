/*
 * Finishes a care time request. The loading dialog is dismissed on every result with no null
 * check, so it must exist by then, and a success toast follows only on success.
 */
package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.R;
import net.solreren.wecare.callback.ParamsCallback;

class CareTimeCallback implements ParamsCallback {
	final CareTimeActivity activity;

	CareTimeCallback(CareTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String message) {
		this.activity.loadingDialog.dismiss();
		if (success) {
			Toast.makeText(this.activity, R.string.sign_up_success, Toast.LENGTH_SHORT).show();
		}

	}
}
