/*
 * Sends a tap on an alarm row to the edit dialog for that position when the fragment allows
 * editing, and to the permission message otherwise.
 */
package net.solreren.wecare.measure;

import android.view.View;

import java.util.Map;

import net.solreren.wecare.adapter.AlarmRowClickListener;

class AlarmItemClickListener implements AlarmRowClickListener {
    final AlarmFragment fragment;

    AlarmItemClickListener(AlarmFragment alarmFragment) {
        fragment = alarmFragment;
    }

    @Override
    public void onClick(View view, int position) {
        ((Boolean) ((Map) fragment.alarms.get(position)).get("flag")).booleanValue();
        if (fragment.enabled) {
            fragment.showAlarmDialog(position);
        } else {
            fragment.showLoginPrompt();
        }
    }
}
