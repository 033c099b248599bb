/*
 * Update callback that ignores its value and posts message 0 to the splash handler after 1000 ms,
 * provided a handler exists.
 */
package net.solreren.wecare.activity;

class SplashTimerCallback implements net.solreren.wecare.update.UpdateCallback {

	final SplashActivity activity;

	SplashTimerCallback(SplashActivity activity) {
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
