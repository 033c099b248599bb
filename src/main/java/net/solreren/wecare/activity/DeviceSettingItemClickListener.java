/*
 * Opens the screen that matches a tapped row of DeviceSettingActivity's settings list. Each row is
 * a map whose "itemTag" value is compared against six fixed tags, and a match starts that activity
 * with a plain Intent.
 */
package net.solreren.wecare.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DeviceSettingItemClickListener implements AdapterView.OnItemClickListener {

    final DeviceSettingActivity activity;

    DeviceSettingItemClickListener(DeviceSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes settingItems directly, so that list must be in the same order as the
        // rows the AdapterView shows.
        String itemTag = (String) activity.settingItems.get(position)
                .get("itemTag");
        // Matching ignores case, so "alarm" or "ALARM" also opens AlarmActivity. A null tag, or
        // one outside the six, falls through every branch and the tap does nothing.
        if (itemTag != null && itemTag.equalsIgnoreCase("Baby Info")) {
            activity.startActivity(new Intent(activity,
                    DeviceInfoActivity.class));
        } else if (itemTag != null
                && itemTag.equalsIgnoreCase("Alarm")) {
            activity.startActivity(new Intent(activity,
                    AlarmActivity.class));
        } else if (itemTag != null
                && itemTag.equalsIgnoreCase("Class Time")) {
            activity.startActivity(new Intent(activity,
                    ClassTimeActivity.class));
        } else if (itemTag != null
                && itemTag.equalsIgnoreCase("Caring Time")) {
            activity.startActivity(new Intent(activity,
                    CareTimeActivity.class));
        }else if(itemTag != null && itemTag.equalsIgnoreCase("Change Watch")){
            activity.startActivity(new Intent(activity,
                    ChangeBindActivity.class));
        }else if(itemTag != null && itemTag.equalsIgnoreCase("Release bind")){
            activity.startActivity(new Intent(activity,
                    ReleaseBindActivity.class));
        }
    }
}
