/*
 * Posts finishListener on the main looper five minutes ahead; onActivity moves it back and
 * shutdown drops it. shutdown must run when the screen goes, so that no finish fires later.
 */
package net.solreren.wecare.scan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five minutes without a scan; each decoded result starts the wait anew.
 */
public final class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final FinishListener finishListener;

	public InactivityTimer(Activity activity) {
		finishListener = new FinishListener(activity);
		onActivity();
	}

	public void onActivity() {
		// Removing first keeps at most one finish pending.
		handler.removeCallbacks(finishListener);
		handler.postDelayed(finishListener, INACTIVITY_DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(finishListener);
	}
}
