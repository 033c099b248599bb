/*
 * Handles a tap on an alarm row in AlarmActivity according to the activity's isAdmin flag. When it
 * is true the row position goes to editAlarm; when it is false showNoPermission is called and
 * nothing is edited.
 */
package net.solreren.wecare.activity;

import android.view.View;

import java.util.Map;

import net.solreren.wecare.adapter.AlarmRowClickListener;

class AlarmItemClickListener implements AlarmRowClickListener {

    final AlarmActivity activity;

    AlarmItemClickListener(AlarmActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position) {
        boolean editSwitch = (Boolean) ((Map) activity.alarms.get(position)).get("flag");
        // The editor opens only when the activity is editable; otherwise showNoPermission is called.
        if(activity.isAdmin) {
            // position indexes activity.alarms directly, so the adapter rows must stay in the same
            // order as that list.
            activity.editAlarm(position);
        }else {
            activity.showNoPermission();
        }
    }
}
