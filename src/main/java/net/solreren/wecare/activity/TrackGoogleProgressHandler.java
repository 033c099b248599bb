/*
 * Advances Google track playback one seek bar step per second. Each message 1 adds one to progress
 * and reposts after 1000 ms, until progress reaches the maximum, when the loop stops and the play
 * icon returns.
 */
package net.solreren.wecare.activity;

import android.os.Handler;
import android.os.Message;

import net.solreren.wecare.R;

class TrackGoogleProgressHandler extends Handler {
	final TrackGoogleMapActivity activity;

	TrackGoogleProgressHandler(TrackGoogleMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (this.activity.seekBar.getProgress()>=
					this.activity.seekBar.getMax()) {
				this.activity.playButton.setImageResource(R.drawable.ic_trajectory_play);
				// Removing every pending message ends the loop; the false tag marks the button as
				// not playing.
				this.activity.handler.removeCallbacksAndMessages(null);
				this.activity.playButton.setTag(false);
			} else {
				this.activity.seekBar
						.setProgress(this.activity.seekBar.getProgress() + 1);
				this.activity.handler.sendEmptyMessageDelayed(1, 1000);
			}
		}
	}
}
