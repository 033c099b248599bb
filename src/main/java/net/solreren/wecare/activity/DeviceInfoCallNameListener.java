/*
 * When the positive button is pressed, reads the dialog's txt_child_name field and passes the text
 * to DeviceInfoActivity.updateInfo with the index fixed at construction. The activity's own views
 * are not touched here.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import net.solreren.wecare.R;

class DeviceInfoCallNameListener implements DialogInterface.OnClickListener {

    final DeviceInfoActivity activity;
    final View dialogView;
    final int index;

    DeviceInfoCallNameListener(DeviceInfoActivity activity, View dialogView, int index) {
        super();
        this.activity = activity;
        this.dialogView = dialogView;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty field is passed on as an empty string, with no check before updateInfo.
        String name = ((EditText) dialogView.findViewById(R.id.txt_child_name)).getText().toString();
        activity.updateInfo(name, index);
    }
}
