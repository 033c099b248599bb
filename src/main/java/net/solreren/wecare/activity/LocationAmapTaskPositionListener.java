/*
 * Narrows the refresh results to the watch whose phone matches the stored device phone. A new
 * position is stored in the activity, and a LocationPositionUpdateRunnable is posted to the UI
 * thread to show it.
 */
package net.solreren.wecare.activity;

import java.util.ArrayList;

import net.solreren.wecare.bean.Position;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback.ListCallback;

class LocationAmapTaskPositionListener implements ListCallback {

    final LocationAmapRefreshTask task;

    LocationAmapTaskPositionListener(LocationAmapRefreshTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onResult(boolean success, ArrayList resultList) {
        // A null list ends here whatever success says; an empty list just loops zero times.
        if(resultList == null) return;
        Position pos = null;
        for(int i=0; i<resultList.size(); ++i) {
            pos = (Position)resultList.get(i);
            if(!pos.getWatchPhone().equals(AppPreferences.getDevicePhone(task.activity))) continue;
            // The first match is always taken. Later ones count as new only if their time is
            // non-null and differs, ignoring case, from the stored one.
            if(task.activity.lastPosition == null || (pos.getTime()!=null && !pos.getTime().equalsIgnoreCase(task.activity.lastPosition.getTime()))) {
                task.activity.lastPosition = pos;
                task.activity.runOnUiThread(new LocationPositionUpdateRunnable(this));
            }
        }
    }
}
