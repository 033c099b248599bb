/*
 * Refreshes the activity's data when a broadcast carries the action extra update_watch_data. Null
 * intents and other actions are ignored.
 */
package net.solreren.wecare.activity;

import android.content.Context;
import android.content.Intent;

import net.solreren.wecare.receiver.WecareReceiver;

class WatchDataUpdateReceiver extends WecareReceiver {
	final BaseActivity activity;

	WatchDataUpdateReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && "update_watch_data".equals(intent.getStringExtra("action"))) {
			this.activity.refreshData(true, new String[0]);
		}

	}
}
