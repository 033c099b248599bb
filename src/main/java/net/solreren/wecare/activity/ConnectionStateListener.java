/*
 * Reacts to chat connection changes. Connects are ignored, and a disconnect is handed with its
 * error code to a runnable on the UI thread.
 */
package net.solreren.wecare.activity;

import com.easemob.EMConnectionListener;

class ConnectionStateListener implements EMConnectionListener {
	final BaseActivity activity;

	ConnectionStateListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected(int error) {
		this.activity.runOnUiThread(new DisconnectedRunnable(this, error));
	}
}
