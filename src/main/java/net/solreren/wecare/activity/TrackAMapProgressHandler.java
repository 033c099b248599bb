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
		// Advances one step per second until max; at max it resets the play icon, clears pending
		// ticks and marks playback stopped.
		if (msg.what == 1) {
			if (activity.progressBar.getProgress() >= activity.progressBar
					.getMax()) {
				activity.playButton
						.setImageResource(R.drawable.ic_trajectory_play);
				activity.playHandler.removeCallbacksAndMessages(null);
				activity.playButton.setTag(false);
			} else {
				activity.progressBar
						.setProgress(activity.progressBar
								.getProgress() + 1);
				activity.playHandler.sendEmptyMessageDelayed(1,
						1000);
			}
		}
	}
}
