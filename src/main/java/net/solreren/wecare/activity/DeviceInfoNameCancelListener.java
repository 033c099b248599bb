/*
 * Dialog button handler for the device name prompt whose onClick body is empty, so the button runs
 * no code of its own.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class DeviceInfoNameCancelListener implements DialogInterface.OnClickListener {

    final DeviceInfoActivity activity;

    DeviceInfoNameCancelListener(DeviceInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
