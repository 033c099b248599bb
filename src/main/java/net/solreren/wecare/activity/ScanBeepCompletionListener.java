/*
 * When a MediaPlayer finishes, rewinds it to position 0, so the next start plays the sound from
 * the beginning.
 */
package net.solreren.wecare.activity;

import android.media.MediaPlayer;

class ScanBeepCompletionListener implements
		MediaPlayer.OnCompletionListener {

	final ScanCaptureActivity activity;

	ScanBeepCompletionListener(ScanCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
