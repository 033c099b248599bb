/*
 * Positive-button listener that reads the dialog's txt_child_weight field and sends the text to
 * DeviceInfoActivity.updateInfo under the index given at construction.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import net.solreren.wecare.R;

class DeviceInfoNumberListener implements DialogInterface.OnClickListener {

    final DeviceInfoActivity activity;
    final View dialogView;
    final int index;

    DeviceInfoNumberListener(DeviceInfoActivity activity, View dialogView, int index) {
        super();
        this.activity = activity;
        this.dialogView = dialogView;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is passed as typed, even when empty; nothing is parsed as a number and no range
        // is checked here.
        String value = ((EditText) dialogView.findViewById(R.id.txt_child_weight)).getText().toString();
        activity.updateInfo(value, index);
    }
}
