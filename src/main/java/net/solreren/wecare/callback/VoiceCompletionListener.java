/*
 * Ends playback when a clip finishes, then resets state through stopPlaying.
 */
package net.solreren.wecare.callback;

import android.media.MediaPlayer;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoicePlayClickListener voicePlayer;

	VoiceCompletionListener(VoicePlayClickListener listener) {
		voicePlayer = listener;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		voicePlayer.mediaPlayer.release();
		// With the field nulled, stopPlaying skips stopping and releasing the already released
		// player.
		voicePlayer.mediaPlayer = null;
		voicePlayer.stopPlaying();
	}
}
