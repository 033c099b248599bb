/*
 * Broadcast receiver whose onReceive is empty, so every broadcast delivered to it is ignored.
 */
package net.solreren.wecare.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WecareReceiver extends BroadcastReceiver {

	public WecareReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {

	}
}
