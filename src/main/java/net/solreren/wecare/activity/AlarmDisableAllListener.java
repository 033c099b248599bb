package net.solreren.wecare.activity;

import android.view.MenuItem;

import java.util.Map;

/**
 * The "turn all off" menu item: clears the flag of every alarm, redraws the rows and saves, so
 * the device gets "0" (no alarm on).
 */
class AlarmDisableAllListener implements MenuItem.OnMenuItemClickListener {

    final AlarmActivity activity;

    AlarmDisableAllListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        for (Object alarm : activity.alarms) {
            ((Map) alarm).put("flag", Boolean.FALSE);
        }
        activity.alarmAdapter.notifyDataSetChanged();
        activity.saveAlarms();
        return true;
    }
}
