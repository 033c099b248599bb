/*
 * Drives voice recording from touch events, using state kept on the chat activity: the recording
 * flag, recordTimer, recordSeconds, wakeLock, voiceRecorder and the overlay views. ACTION_DOWN
 * starts the recorder and a one-second RecordingTimerTask, and ACTION_MOVE only swaps the hint.
 * ACTION_UP either discards the clip or stops and sends it, and any other action tears everything
 * down. RecordingTimeoutRunnable clears the same flag and timer when the 15-second limit ends a
 * clip first. In that case a later ACTION_UP finds recording false and only hides the overlay and
 * releases the wake lock.
 */
package net.solreren.wecare.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.callback.VoicePlayClickListener;

import java.util.Timer;

/**
 * Hold-to-record behaviour of the voice button. While the finger is down the
 * record overlay is shown and a 15-second countdown (RecordingTimerTask) runs;
 * releasing sends the recording, dragging upwards (y < 0) cancels it and
 * discards the file. Recording needs external storage to be mounted.
 */
class VoiceTouchListener implements View.OnTouchListener {

    final ChatActivity activity;

    VoiceTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                activity.recordingContainer.setVisibility(View.INVISIBLE);
                // The wake lock is released only if still held, since a failed start on
                // ACTION_DOWN may already have released it.
                if (activity.wakeLock.isHeld()) {
                    activity.wakeLock.release();
                }
                // getY is relative to the button, so a negative value means the finger was lifted
                // above its top edge.
                if (event.getY() < 0 && activity.recording) {
                    // Cancelled: user slid up, discard the captured audio.
                    activity.voiceRecorder.discardRecording();
                    // The timer is cancelled so no later tick posts a countdown or timeout for the
                    // discarded clip.
                    if (activity.recordTimer != null) {
                        activity.recordTimer.cancel();
                        activity.recordTimer = null;
                    }
                    return true;
                }
                // This path is reached only while no timeout has ended the clip, because
                // RecordingTimeoutRunnable sets recording false.
                if (activity.recording) {
                    if (activity.recordTimer != null) {
                        activity.recordTimer.cancel();
                        activity.recordTimer = null;
                    }
                    // The flag is cleared before stopRecoding, so it is false even when stopping
                    // throws.
                    activity.recording = false;
                    String noPermissionText = activity.getResources().getString(R.string.Recording_without_permission);
                    String tooShortText = activity.getResources().getString(R.string.The_recording_time_is_too_short);
                    String sendFailedText = activity.getResources().getString(R.string.send_failure_please);
                    try {
                        // A positive result is sent as its decimal text, so 7 becomes "7". Unlike
                        // the timeout path, no cap at 15 is applied here.
                        int result = activity.voiceRecorder.stopRecoding();
                        if (result > 0) {
                            activity.sendVoice(activity.voiceRecorder.getVoiceFilePath(),
                                    activity.voiceRecorder.getVoiceFileName(activity.groupId),
                                    Integer.toString(result), false);
                        } else if (result == -1011 || !activity.permissionGranted) {
                            Toast.makeText(activity.getApplicationContext(), noPermissionText, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity.getApplicationContext(), tooShortText, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, sendFailedText, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                // A release with no active recording, after a timeout, still consumes the event.
                return true;
            case MotionEvent.ACTION_DOWN:
                activity.recording = true;
                // Without mounted external storage, nothing is started and the handler returns
                // false.
                if (!AppUtils.isExternalStorageMounted()) {
                    Toast.makeText(activity, R.string.Send_voice_need_sdcard_support, Toast.LENGTH_SHORT).show();
                    return false;
                }
                try {
                    v.setPressed(true);
                    // The wake lock is taken for the length of the recording. Every exit path in
                    // this listener releases it if held.
                    activity.wakeLock.acquire();
                    // Playback of another voice message is stopped before recording begins.
                    if (VoicePlayClickListener.isPlaying) {
                        VoicePlayClickListener.currentPlaying.stopPlaying();
                    }
                    activity.recordingContainer.setVisibility(View.VISIBLE);
                    activity.recordingHint.setText(R.string.move_up_to_cancel);
                    activity.recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    activity.voiceRecorder.startRecording(null, activity.groupId, activity.getApplicationContext());
                    // Any timer left from an earlier gesture is cancelled, so only one countdown
                    // runs at a time.
                    if (activity.recordTimer != null) {
                        activity.recordTimer.cancel();
                        activity.recordTimer = null;
                    }
                    activity.recordTimer = new Timer();
                    // recordSeconds restarts at 0, with a 0 ms delay and a 1000 ms period. The
                    // label shows 15 at once, and the timeout path takes over after about 15
                    // seconds.
                    activity.recordSeconds = 0;
                    activity.recordTimer.schedule(new RecordingTimerTask(activity), 0L, 1000L);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    v.setPressed(false);
                    if (activity.wakeLock.isHeld()) {
                        activity.wakeLock.release();
                    }
                    if (activity.voiceRecorder != null) {
                        activity.voiceRecorder.discardRecording();
                    }
                    activity.recordingContainer.setVisibility(View.INVISIBLE);
                    Toast.makeText(activity, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                // Only the hint changes while moving. Whether to cancel is decided again from y at
                // ACTION_UP.
                if (event.getY() < 0) {
                    activity.recordingHint.setText(R.string.release_to_cancel);
                    activity.recordingHint.setBackgroundResource(R.drawable.preview_ptt_state);
                } else {
                    activity.recordingHint.setText(R.string.move_up_to_cancel);
                    activity.recordingHint.setBackgroundColor(Color.TRANSPARENT);
                }
                return true;
            // Any other action, such as ACTION_CANCEL, undoes what ACTION_DOWN started: pressed
            // state, overlay, wake lock, countdown and recording flag; and discards the clip.
            default:
                v.setPressed(false);
                activity.recordingContainer.setVisibility(View.INVISIBLE);
                if (activity.wakeLock.isHeld()) {
                    activity.wakeLock.release();
                }
                if (activity.recordTimer != null) {
                    activity.recordTimer.cancel();
                    activity.recordTimer = null;
                }
                activity.recording = false;
                if (activity.voiceRecorder != null) {
                    activity.voiceRecorder.discardRecording();
                }
                return false;
        }
    }
}
