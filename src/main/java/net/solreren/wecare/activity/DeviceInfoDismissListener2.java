package net.solreren.wecare.activity;

import android.content.DialogInterface;

class DeviceInfoDismissListener2 implements DialogInterface.OnClickListener {

    final DeviceInfoActivity activity;

    DeviceInfoDismissListener2(DeviceInfoActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Does nothing; the dialog closes itself after a button click and no field changes.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
