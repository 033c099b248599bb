package net.solreren.wecare.activity;

import android.content.DialogInterface;

class CareTimeRepeatDayListener implements DialogInterface.OnClickListener {

    final CareTimeActivity activity;

    CareTimeRepeatDayListener(CareTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The day boxes write repeatDays as they are ticked; confirming shows the new selection.
        activity.repeatDayText.setText(activity.formatRepeatDays(activity.repeatDays));
    }
}
