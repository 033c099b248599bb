/*
 * Advances track playback one seek bar step per second. Each message 1 raises progress by one and
 * reposts itself after 1000 ms, until progress reaches the maximum, when playback stops and the
 * play icon returns.
 */
package net.solreren.wecare.activity;

import android.os.Handler;
import android.os.Message;

import net.solreren.wecare.R;

class TrackAMapProgressHandler extends Handler {

	final TrackAMapActivity activity;

	TrackAMapProgressHandler(TrackAMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (activity.seekBar.getProgress() >= activity.seekBar
					.getMax()) {
				activity.playButton
						.setImageResource(R.drawable.ic_trajectory_play);
				// Clearing every pending message ends the one-second loop; the false tag marks the
				// button as not playing.
				activity.handler.removeCallbacksAndMessages(null);
				activity.playButton.setTag(false);
			} else {
				activity.seekBar
						.setProgress(activity.seekBar
								.getProgress() + 1);
				activity.handler.sendEmptyMessageDelayed(1,
						1000);
			}
		}
	}
}
