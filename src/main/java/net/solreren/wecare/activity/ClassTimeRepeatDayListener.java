/*
 * Redraws the activity's repeat label from its repeatDays, formatted by formatDays, so the label
 * shows the current day selection once the button is pressed.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class ClassTimeRepeatDayListener implements DialogInterface.OnClickListener {

    final ClassTimeActivity activity;

    ClassTimeRepeatDayListener(ClassTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.repeatText.setText(activity.formatDays(activity.repeatDays));
    }
}
