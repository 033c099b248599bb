/*
 * Positive-button listener that turns the checked radio button into a string resource and stores
 * it through DeviceInfoActivity.updateInfo at the fixed index.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;

import net.solreren.wecare.R;

class DeviceInfoSexListener implements DialogInterface.OnClickListener {

    final DeviceInfoActivity activity;
    final View dialogView;
    final int index;

    DeviceInfoSexListener(DeviceInfoActivity activity, View dialogView, int index) {
        super();
        this.activity = activity;
        this.dialogView = dialogView;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String sex = null;
        // radio_sex_1 maps to deviceinfo_sex_m and radio_sex_2 to deviceinfo_sex_f. The stored
        // value is the resource text in the current language, not a code.
        if (((RadioButton) dialogView.findViewById(R.id.radio_sex_1)).isChecked()) {
            sex = activity.getString(R.string.deviceinfo_sex_m);
        } else if (((RadioButton) dialogView.findViewById(R.id.radio_sex_2)).isChecked()) {
            sex = activity.getString(R.string.deviceinfo_sex_f);
        } else {
            // If neither button is checked, nothing is saved, so updateInfo never receives null.
            return;
        }
        activity.updateInfo(sex, index);
    }
}
