/*
 * Ends a recording that has reached the 15-second limit. It runs on the UI thread after
 * RecordingTimerTask's last tick. It hides the overlay, stops the timer and clears the shared
 * recording flag. It then stops the recorder and either sends the clip or shows a toast, much like
 * the release path in VoiceTouchListener.
 */
package net.solreren.wecare.activity;

import android.view.View;
import android.widget.Toast;

import net.solreren.wecare.R;

class RecordingTimeoutRunnable implements Runnable {

    private final RecordingTimerTask task;

    RecordingTimeoutRunnable(RecordingTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // All three messages are looked up before stopping, so the catch block can use
        // sendFailedText.
        String noPermissionText = task.activity.getResources().getString(R.string.Recording_without_permission);
        String tooShortText = task.activity.getResources().getString(R.string.The_recording_time_is_too_short);
        String sendFailedText = task.activity.getResources().getString(R.string.send_failure_please);
        if (task.activity.recordingContainer != null) {
            task.activity.recordingContainer.setVisibility(View.INVISIBLE);
        }
        // Cancelling the timer stops further ticks from posting another timeout.
        if (task.activity.recordTimer != null) {
            task.activity.recordTimer.cancel();
            task.activity.recordTimer = null;
        }
        // Cleared before stopping, whatever the outcome, so a later finger release does not try to
        // stop the recorder again.
        task.activity.recording = false;
        try {
            int result = task.activity.voiceRecorder.stopRecoding();
            // Positive results are capped at 15. A result of 17 is sent as "15", and one of 9 as
            // "9".
            if (result > 0) {
                if (result > 15) {
                    result = 15;
                }
                task.activity.sendVoice(task.activity.voiceRecorder.getVoiceFilePath(),
                        task.activity.voiceRecorder.getVoiceFileName(task.activity.groupId),
                        Integer.toString(result), false);
            } else if (result == -1011) {
                Toast.makeText(task.activity.getApplicationContext(), noPermissionText, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(task.activity.getApplicationContext(), tooShortText, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(task.activity, sendFailedText, Toast.LENGTH_SHORT).show();
        }
    }
}
