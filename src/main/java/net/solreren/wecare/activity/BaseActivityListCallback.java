/*
 * On a successful list request, asks the activity to refresh its data with an empty argument
 * array. The list itself and any failures are ignored.
 */
package net.solreren.wecare.activity;

import java.util.ArrayList;

import net.solreren.wecare.callback.ListCallback;

class BaseActivityListCallback implements ListCallback {
	final BaseActivity activity;

	BaseActivityListCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, ArrayList list) {
		if (success) {
			this.activity.refreshData(success, new String[0]);
		}

	}
}
