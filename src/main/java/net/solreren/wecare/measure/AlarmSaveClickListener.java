/*
 * OK-button handler for the alarm dialog that passes its fixed position, -1 for a new alarm, to
 * saveAlarm.
 */
package net.solreren.wecare.measure;

import android.content.DialogInterface;

class AlarmSaveClickListener implements DialogInterface.OnClickListener {
    final AlarmFragment fragment;
    final int index;

    AlarmSaveClickListener(AlarmFragment alarmFragment, int position) {
        fragment = alarmFragment;
        index = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.saveAlarm(index);
    }
}
