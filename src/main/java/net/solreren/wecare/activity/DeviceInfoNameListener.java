/*
 * When the positive button is pressed, reads txt_child_name_dialog, shows the text at once in the
 * activity's nameText and then hands it to updateInfo with the fixed index.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import net.solreren.wecare.R;

class DeviceInfoNameListener implements DialogInterface.OnClickListener {

    final DeviceInfoActivity activity;
    final View dialogView;
    final int index;

    DeviceInfoNameListener(DeviceInfoActivity activity, View dialogView, int index) {
        super();
        this.activity = activity;
        this.dialogView = dialogView;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = ((EditText) dialogView.findViewById(R.id.txt_child_name_dialog)).getText().toString();
        // The label is set before updateInfo runs, so it shows the new name whatever updateInfo
        // then does.
        activity.nameText.setText(name);
        activity.updateInfo(name, index);
    }
}
