/*
 * On a splash message, a first run clears the first-time flag, since !check is false here, so the
 * guide shows only once. The splash image then fades out while the pager fades in over 1000 ms.
 * Later runs go straight to checkLoginState.
 */
package net.solreren.wecare.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		boolean check = net.solreren.wecare.bitmap.AppPreferences
				.isFirstTime(this.activity);
		if (check) {
			net.solreren.wecare.bitmap.AppPreferences.setFirstTime(
					this.activity, !check);
			this.activity.splashImage.animate().alpha(0f)
					.setDuration(1000);
			this.activity.pager.animate().alpha(1f)
					.setDuration(1000);
		} else {
			this.activity.checkLoginState();
		}
	}
}
