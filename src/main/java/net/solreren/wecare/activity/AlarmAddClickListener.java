/*
 * Handles a click on the add control by calling the activity's editAlarm with -1, not with a row
 * index.
 */
package net.solreren.wecare.activity;

import android.view.View;

class AlarmAddClickListener implements View.OnClickListener {

    final AlarmActivity activity;

    AlarmAddClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editAlarm(-1);
    }
}
