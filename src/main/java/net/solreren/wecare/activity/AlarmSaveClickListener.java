package net.solreren.wecare.activity;

import android.content.DialogInterface;

/**
 * Confirms the alarm dialog and keeps its input at the index fixed when the dialog is built.
 */
class AlarmSaveClickListener implements DialogInterface.OnClickListener {

    final AlarmActivity activity;
    final int index;

    AlarmSaveClickListener(AlarmActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.saveAlarm(this.index);
    }
}
