/*
 * Holds a disconnect error code and its listener for posting to the UI thread, and run does no
 * work.
 */
package net.solreren.wecare.activity;

class DisconnectedRunnable implements Runnable {
	final int errorCode;
	final ConnectionStateListener connectionListener;

	DisconnectedRunnable(ConnectionStateListener connectionListener, int errorCode) {
		this.connectionListener = connectionListener;
		this.errorCode = errorCode;
	}

	@Override
	public void run() {
	}
}
