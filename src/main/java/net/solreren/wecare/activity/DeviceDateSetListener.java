/*
 * Turns a picked date into text and hands it, with the row position, to the activity's applyDate.
 */
package net.solreren.wecare.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DeviceDateSetListener implements DatePickerDialog.OnDateSetListener {

    final DeviceInfoActivity activity;
    final int position;

    DeviceDateSetListener(DeviceInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at 0, hence the +1. Fields are not zero-padded, so a month or
        // day below 10 stays one digit.
        activity.applyDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, position);
    }
}
