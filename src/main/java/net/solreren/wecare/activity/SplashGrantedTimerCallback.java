/*
 * Update callback that ignores the value it gets and posts message 0 to the splash handler after
 * 1000 ms; with no handler set, it does nothing.
 */
package net.solreren.wecare.activity;

class SplashGrantedTimerCallback implements net.solreren.wecare.update.UpdateCallback {

	final SplashActivity activity;

	SplashGrantedTimerCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int value) {
		if (activity.handler != null) {
			activity.handler
					.sendEmptyMessageDelayed(0, 1000);
		}
	}
}
